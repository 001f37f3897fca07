/*
 * Callbacks from list cells: a tap, a coded event, a position change.
 */
package com.garrovo.atpost.listeners;

public interface ItemEventListener {

    void onItemClick(Object item);

    void onItemEvent(Object item, int requestCode);

    void onItemPositionChanged(int position);
}
