/*
 * Loads the url argument into a WebView with JavaScript enabled, and sets the activity title from
 * the title argument each time the fragment resumes.
 */
package com.garrovo.atpost.ui.fragments.eservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrovo.atpost.base.fragments.BaseFragment;

/**
 * Shows a web page inside the app, titled with the given title.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Values go into the argument Bundle so that a fragment recreated by the system still has the
     * same url and title.
     */
    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back when this fragment returns from the back
        // stack.
        getActivity().setTitle(getArguments().getString("title"));
    }
}
