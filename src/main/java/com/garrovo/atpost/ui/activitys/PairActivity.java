/*
 * Titles the toolbar from title_pair and shows the up arrow, which acts as back through
 * BaseActivity.
 */
package com.garrovo.atpost.ui.activitys;

import android.os.Bundle;

import com.nme.onestop.R;

/**
 * The screen that follows a successful registration.
 */
public class PairActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true, getString(R.string.title_pair));
    }
}
