/*
 * Launcher screen that puts OnlineShopFragment in the container on first start and swaps in other
 * fragments on the back stack. Each backend reply is logged by the base class and then passed to
 * the fragment in the container, if that fragment is a BaseFragment. The reply goes to the
 * fragment shown when it arrives, which need not be the one that sent the request.
 */
package com.garrovo.atpost.ui.activitys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garrovo.atpost.base.fragments.BaseFragment;
import com.garrovo.atpost.ui.fragments.eservices.OnlineShopFragment;
import com.nme.onestop.R;

/**
 * The launcher: hosts the online shop fragments and hands the backend's replies to the one shown.
 */
public class HomeActivity extends BaseActivity implements FragmentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On recreation the fragment manager restores the previous fragment, so adding one again
        // would put a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new OnlineShopFragment())
                    .commit();
        }
    }

    public void replaceFragment(Fragment fragment) {
        // addToBackStack lets the back key or up arrow bring back the fragment that was replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The app holds no login that could end a session.
     */
    @Override
    public boolean checkSession() {
        return true;
    }

    @Override
    public void onRequestSuccess(String reqID, String success) {
        super.onRequestSuccess(reqID, success);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Fragments that do not extend BaseFragment, such as an empty container, get no callback.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onLoadSuccess(reqID, success);
        }
    }

    @Override
    public void onRequestError(String reqID, String error) {
        super.onRequestError(reqID, error);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onLoadError(reqID, error);
        }
    }
}
