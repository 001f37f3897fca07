/*
 * Tests the online shop flow in HomeActivity. Categories loaded from the BackendServer fill a
 * RecyclerView grid, a category tap replaces the fragment with its merchants, and a merchant tap
 * either starts an outside browser or opens a WebViewFragment. The helpers idle the main looper
 * and force a layout before reading, since fragment transactions and RecyclerView children only
 * appear after that. The last test starts no server and expects the failed request to leave the
 * grid empty.
 */
package com.garrovo.atpost.ui.activitys;

import static com.garrovo.atpost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovo.atpost.TestSupport;
import com.garrovo.atpost.constants.AppConstants;
import com.garrovo.atpost.ui.fragments.eservices.OnlineShopMerchantFragment;
import com.garrovo.atpost.ui.fragments.eservices.WebViewFragment;
import com.nme.onestop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineShopTest {

    private static Fragment shown(HomeActivity activity) {
        // Pending fragment transactions run only when the main looper idles; without this, the
        // previous fragment could still sit in the container.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView grid(HomeActivity activity) {
        RecyclerView grid = shown(activity).getView().findViewById(R.id.rv_list);
        // A RecyclerView creates its child views only during layout, so without this measure and
        // layout getChildAt would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        // Child index matches adapter position here only because every item fits in the 720x1280
        // grid and nothing is scrolled.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Starts the launcher against the backend stand-in and waits for the categories. */
    private static HomeActivity categoriesShown() throws Exception {
        // The server is stopped in finally once the categories have arrived, so the callers' later
        // steps run without it.
        BackendServer backend = TestSupport.startBackend();
        try {
            HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
            // Polls until the fragment shown has a grid adapter holding at least one item.
            waitFor(() -> grid(activity).getAdapter().getItemCount() > 0);
            return activity;
        } finally {
            backend.stop();
        }
    }

    private static HomeActivity travelMerchantsShown() throws Exception {
        HomeActivity activity = categoriesShown();
        // The first child is the category the tests expect to be Travel.
        grid(activity).getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void categoriesAppearInTwoColumnsAfterTheReply() throws Exception {
        HomeActivity activity = categoriesShown();
        RecyclerView grid = grid(activity);
        assertEquals(2, grid.getChildCount());
        assertEquals("Travel", name(grid, 0));
        assertEquals("Shopping", name(grid, 1));
        // The category screen takes its title from the title_onlineShop string.
        assertEquals(activity.getString(R.string.title_onlineShop), activity.getTitle().toString());
    }

    @Test
    public void aCategoryTapShowsItsMerchants() throws Exception {
        HomeActivity activity = travelMerchantsShown();
        assertEquals(OnlineShopMerchantFragment.class, shown(activity).getClass());
        RecyclerView grid = grid(activity);
        assertEquals(3, grid.getChildCount());
        assertEquals("Air Asia", name(grid, 0));
        assertEquals("Hotels", name(grid, 2));
        // The test expects TRAVEL as the title, although the grid showed the category as Travel.
        assertEquals("TRAVEL", activity.getTitle().toString());
    }

    @Test
    public void airAsiaOpensInAnOutsideBrowser() throws Exception {
        HomeActivity activity = travelMerchantsShown();
        // The first merchant leaves the app: an ACTION_VIEW intent is started and the merchant
        // fragment stays shown.
        grid(activity).getChildAt(0).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.airasia.com/", browser.getDataString());
        assertEquals(OnlineShopMerchantFragment.class, shown(activity).getClass());
    }

    @Test
    public void anotherMerchantOpensInTheWebView() throws Exception {
        HomeActivity activity = travelMerchantsShown();
        grid(activity).getChildAt(1).performClick();

        Fragment page = shown(activity);
        assertEquals(WebViewFragment.class, page.getClass());
        // The fragment's root view is the WebView itself, and its shadow reports the URL it last
        // loaded.
        assertEquals("https://www.example.com/bus", shadowOf((WebView) page.getView()).getLastLoadedUrl());
        assertEquals("Bus Tickets", activity.getTitle().toString());
    }

    @Test
    public void theMerchantScreenOpenedWithoutArgumentsShowsAnEmptyGrid() throws Exception {
        HomeActivity activity = categoriesShown();
        // A fragment built without arguments shows an empty grid and leaves the title unchanged.
        activity.replaceFragment(new OnlineShopMerchantFragment());

        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.title_onlineShop), activity.getTitle().toString());
    }

    @Test
    public void aBackendFailureLeavesTheGridEmpty() throws Exception {
        // No server is started here, so the request fails, and the test waits for the log line
        // that begins with the request constant followed by failed.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith(AppConstants.REQ_ONLINE_SHOP + " failed")));
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.title_onlineShop), activity.getTitle().toString());
    }
}
