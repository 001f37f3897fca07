package com.garrovo.pgw.sdk.android.callback;

/**
 * Receives the page events of a PGWWebViewClient.
 */
public interface PGWWebViewClientCallback {

    void shouldOverrideUrlLoading(String url);

    void onPageStarted(String url);

    void onPageFinished(String url);
}
