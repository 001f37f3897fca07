/*
 * Shows a category's merchants in a three-column grid and opens the one tapped. The list and
 * screen title come from the "title" and "merList" arguments, read in onCreateView before the
 * adapter is made, so the adapter receives that list. onResume later shows the title in upper
 * case. A tap on the merchant named Air Asia goes to an external app through an ACTION_VIEW
 * intent. Every other merchant opens in a WebViewFragment placed by the HomeActivity host.
 */
package com.garrovo.atpost.ui.fragments.eservices;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrovo.atpost.adapters.OnlineShopMerchantViewAdapter;
import com.garrovo.atpost.base.fragments.BaseFragment;
import com.garrovo.atpost.listeners.ItemEventListener;
import com.garrovo.atpost.listeners.RecyclerCallbacks;
import com.garrovo.atpost.models.Merchant;
import com.garrovo.atpost.ui.activitys.FragmentHost;
import com.garrovo.atpost.ui.activitys.HomeActivity;
import com.garrovo.atpost.utils.AppUtils;
import com.garrovo.atpost.utils.GridSpacingItemDecoration;
import com.garrovo.atpost.utils.Logger;
import com.nme.onestop.R;

import java.util.ArrayList;

public class OnlineShopMerchantFragment extends BaseFragment implements ItemEventListener {
    @BindView(R.id.rv_list) RecyclerView mRecyclerView;
    private OnlineShopMerchantViewAdapter merchantAdapter;
    private Unbinder unbinder;
    private ArrayList<Merchant> merchants = new ArrayList<>();
    /**
     * Set only from the arguments; it stays null when the session check returns false or there are
     * no arguments.
     */
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Without a "title" argument the screen keeps the title it has.
        if (title != null) {
            getActivity().setTitle(title.toUpperCase());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_e_service, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The title and merchant list are read only when the session check returns true and
        // arguments exist; otherwise the grid stays empty.
        if(((FragmentHost)getActivity()).checkSession()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                title = bundle.getString("title");
                // Replaces the empty starting list, which is why initViews must run after this
                // block for the adapter to get these merchants.
                merchants = bundle.getParcelableArrayList("merList");
            }
        }

        initViews();
        return view;
    }

    private void openUrl(String url)
    {
        try
        {
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // URL. That exception, or any other here, ends in a short "Incorrect URL" message
            // instead of a crash.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        catch (Exception e) {
            AppUtils.showMessage(getActivity(), "Incorrect URL");
        }
    }

    private int dpToPx(int dp)
    {
        // Multiplies dp by the screen density and rounds to whole pixels. For example, 10 dp at
        // density 2.0 gives 20 px, and at 1.33 gives 13.3, rounded to 13.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    private void initViews()
    {
        setupRecyclerView();
    }

    private void setupRecyclerView()
    {
        merchantAdapter = new OnlineShopMerchantViewAdapter(getActivity(), merchants, this);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passes 10 dp converted to pixels, together with the same count of 3 used by the layout
        // manager.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(merchantAdapter);
    }

    @Override
    public void onItemClick(Object item)
    {
        // The adapter passes a Merchant here; any other type fails the cast.
        openMerchant((Merchant) item);
    }

    @Override
    public void onItemEvent(Object item, int requestCode)
    {
        RecyclerCallbacks.handleItemEvent(this, item, requestCode);
    }

    @Override
    public void onItemPositionChanged(int position)
    {
        RecyclerCallbacks.handlePositionChanged(this, position);
    }

    public void openMerchant(Merchant merchant)
    {
        try
        {
            // Air Asia opens in an external browser, other merchants in the in-app web view
            if(merchant.getName().equalsIgnoreCase("Air Asia")) {
                Logger.log("MerListFragment.merchantList:AirAsia");
                openUrl(merchant.getUrl());
            }
            else {
                ((HomeActivity) getActivity()).replaceFragment(WebViewFragment.newInstance(merchant.getUrl(), merchant.getName()));
            }
        }
        catch (Exception e)
        {
            // Any exception in the try block is logged and dropped, so a failed open does nothing
            // visible. Examples are a null name in the comparison or a host that is not a
            // HomeActivity. The name test ignores case, so "AIR ASIA" also opens externally.
            e.printStackTrace();
            Logger.log("Exc : " + e);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbind sets mRecyclerView to null; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
