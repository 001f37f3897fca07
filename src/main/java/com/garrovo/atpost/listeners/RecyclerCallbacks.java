/*
 * Helpers that only write item events and position changes to the log, prefixed with the
 * listener's simple class name; neither one calls the listener back.
 */
package com.garrovo.atpost.listeners;

import com.garrovo.atpost.utils.Logger;

public class RecyclerCallbacks {

    public static void handleItemEvent(ItemEventListener listener, Object item, int requestCode) {
        Logger.log(listener.getClass().getSimpleName() + " item event " + requestCode + " : " + item);
    }

    public static void handlePositionChanged(ItemEventListener listener, int position) {
        Logger.log(listener.getClass().getSimpleName() + " position : " + position);
    }
}
