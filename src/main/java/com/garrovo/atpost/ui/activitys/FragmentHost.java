package com.garrovo.atpost.ui.activitys;

/**
 * An activity that hosts the app's fragments.
 */
public interface FragmentHost {

    /**
     * @return true while the user's session is valid
     */
    boolean checkSession();
}
