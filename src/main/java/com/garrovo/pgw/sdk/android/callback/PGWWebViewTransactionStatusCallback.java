package com.garrovo.pgw.sdk.android.callback;

/**
 * Told by a PGWWebViewClient when the payment page reaches its inquiry or redirect URL.
 */
public interface PGWWebViewTransactionStatusCallback {

    /**
     * @param encodedTransactionId the id after /info/ in an inquiry URL, or "" for a redirect page
     */
    void onInquiry(String encodedTransactionId);
}
