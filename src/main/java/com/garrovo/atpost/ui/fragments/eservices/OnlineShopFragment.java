/*
 * Shows online shop categories in a two-column grid and opens a category's merchants when it is
 * tapped. When the view is created, the grid is set up on an empty list and an OnlineShopReq XML
 * request carrying the stored login details is started through the host activity's loader. The
 * answer comes back in onLoadSuccess, which parses it and refills the same list the adapter holds.
 * Tapping a category passes its name and merchant list to OnlineShopMerchantFragment. The host
 * activity is cast to both FragmentHost and HomeActivity, so it must be both.
 */
package com.garrovo.atpost.ui.fragments.eservices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrovo.atpost.adapters.OnlineShopCategoryViewAdapter;
import com.garrovo.atpost.base.fragments.BaseFragment;
import com.garrovo.atpost.constants.AppConstants;
import com.garrovo.atpost.listeners.ItemEventListener;
import com.garrovo.atpost.listeners.RecyclerCallbacks;
import com.garrovo.atpost.models.LoginCredentials;
import com.garrovo.atpost.models.ShopCategory;
import com.garrovo.atpost.models.ShopCategoryParser;
import com.garrovo.atpost.ui.activitys.FragmentHost;
import com.garrovo.atpost.ui.activitys.HomeActivity;
import com.garrovo.atpost.utils.AppUtils;
import com.garrovo.atpost.utils.DeviceUtils;
import com.garrovo.atpost.utils.GridSpacingItemDecoration;
import com.nme.onestop.R;

import java.util.ArrayList;

public class OnlineShopFragment extends BaseFragment implements ItemEventListener
{
    @BindView(R.id.rv_list) RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private OnlineShopCategoryViewAdapter categoryAdapter;
    /**
     * The adapter keeps this exact list object, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<ShopCategory> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_e_service, container, false);
        // Binding must happen before initViews, because setupRecyclerView uses mRecyclerView.
        unbinder = ButterKnife.bind(this, view);

        ((FragmentHost)getActivity()).checkSession();

        initViews();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getActivity().setTitle(getString(R.string.title_onlineShop));
    }

    private void initViews()
    {
        // The adapter is attached before the request starts, so a result only needs the list
        // refilled and the adapter notified.
        setupRecyclerView();
        loadCategories();
    }

    private void setupRecyclerView()
    {
        categoryAdapter = new OnlineShopCategoryViewAdapter(getActivity(), categories, this);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 1, true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(categoryAdapter);
    }

    private void loadCategories()
    {
        // The credentials are escaped so they cannot break the request XML
        String xml = "<OnlineShopReq>" +
                "<Version>" + getResources().getString(R.string.version) + "</Version>" +
                "<TimeStamp>" + AppUtils.getTimeStamp() + "</TimeStamp>" +
                "<MessageID>" + AppUtils.getMessageId() + "</MessageID>" +
                "<Email>" + TextUtils.htmlEncode(String.valueOf(LoginCredentials.getInstance().getEmail())) + "</Email>" +
                "<Password>" + TextUtils.htmlEncode(String.valueOf(LoginCredentials.getInstance().getPassword())) + "</Password>" +
                "<AgentCode>" + LoginCredentials.getInstance().getAgentCode() + "</AgentCode>" +
                "<LoginType>" + getResources().getString(R.string.appType) + "</LoginType>" +
                "<DeviceUID>" + DeviceUtils.getDeviceId() + "</DeviceUID>" +
                "<Token>" + LoginCredentials.getInstance().getToken() + "</Token>" +
                "</OnlineShopReq>";

        // The callbacks come from HomeActivity tagged REQ_ONLINE_SHOP, which onLoadSuccess
        // matches. Above, String.valueOf turns a null email or password into the text "null"
        // before encoding, so htmlEncode never receives null.
        getActivity().getSupportLoaderManager().initLoader(AppConstants.ONLINE_SHOP_LOADER,
                null,
                ((HomeActivity) getActivity()).createLoaderCallbacks(AppConstants.REQ_ONLINE_SHOP, xml)
        );
    }

    @Override
    public void onItemClick(Object item)
    {
        // The adapter passes a ShopCategory here; any other type fails the cast with
        // ClassCastException.
        openMerchantList((ShopCategory) item);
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

    @Override
    public void onLoadError(String reqID, String error)
    {
        if(reqID.equalsIgnoreCase(AppConstants.REQ_GENERAL))
        {

        }
    }

    @Override
    public void onLoadSuccess(String reqID, String success)
    {
        // Only REQ_ONLINE_SHOP results are handled, compared case-sensitively; results with other
        // ids are ignored.
        if(reqID.equals(AppConstants.REQ_ONLINE_SHOP))
        {
            ShopCategoryParser categoryParser = new ShopCategoryParser();
            categoryParser.parse(success, reqID);

            // Clearing first means a repeated load replaces the categories instead of appending
            // duplicates.
            categories.clear();
            categories.addAll(categoryParser.getCategories());
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void openMerchantList(ShopCategory shopCategory)
    {
        Bundle args = new Bundle();
        Fragment fragment = new OnlineShopMerchantFragment();
        // The keys "title" and "merList" must match the ones OnlineShopMerchantFragment reads in
        // onCreateView.
        args.putString("title", shopCategory.getName());
        args.putParcelableArrayList("merList", shopCategory.merchantList);
        fragment.setArguments(args);

        ((HomeActivity)getActivity()).replaceFragment(fragment);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbind sets mRecyclerView to null. Calling it a second time throws IllegalStateException
        // from the generated binding.
        unbinder.unbind();
    }
}
