package com.garrovo.atpost.base.fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is told of the replies to the requests its activity sends.
 */
public class BaseFragment extends Fragment {

    public void onLoadSuccess(String reqID, String success) {
    }

    public void onLoadError(String reqID, String error) {
    }
}
