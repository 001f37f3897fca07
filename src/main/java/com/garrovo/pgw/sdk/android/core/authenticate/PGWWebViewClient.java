package com.garrovo.pgw.sdk.android.core.authenticate;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrovo.pgw.sdk.android.callback.PGWWebViewClientCallback;
import com.garrovo.pgw.sdk.android.callback.PGWWebViewTransactionStatusCallback;
import com.garrovo.pgw.sdk.android.proguard.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PGWWebViewClient represents a PGWWebViewClient custom class is derived from WebViewClient
 */
public final class PGWWebViewClient extends WebViewClient {
    private PGWWebViewTransactionStatusCallback statusCallback;
    private PGWWebViewClientCallback callback;

    public PGWWebViewClient() {
    }

    /**
     * Initializes a new instance of the {@link PGWWebViewClient} class.
     *
     * @param statusCallback the transaction status callback
     * @param callback       the web view client callback
     */
    public PGWWebViewClient(PGWWebViewTransactionStatusCallback statusCallback, PGWWebViewClientCallback callback) {
        this.statusCallback = statusCallback;
        this.callback = callback;
    }

    /**
     * Give the host application a chance to take control when a URL is about to be loaded in the current WebView.
     *
     * @param view    the WebView that is initiating the callback
     * @param request the request to be loaded
     * @return true to cancel the current load, otherwise return false
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A non-empty URL is reported to the callback and then loaded into the same view.
        // Otherwise the callback gets an empty string and nothing loads.
        if (request != null && request.getUrl() != null && !StringHelper.isNullOrEmpty(request.getUrl().toString())) {
            if (callback != null) {
                callback.shouldOverrideUrlLoading(request.getUrl().toString());
            }
            view.loadUrl(request.getUrl().toString());
        } else {
            if (callback != null) {
                callback.shouldOverrideUrlLoading("");
            }
        }
        // Returning true always cancels the default handling, so only the explicit loadUrl above
        // navigates.
        return true;
    }

    /**
     * Give the host application a chance to take control when a URL is about to be loaded in the current WebView.
     * This method was deprecated in API level 24.
     *
     * @param view the WebView that is initiating the callback
     * @param url  the URL to be loaded.
     * @return true to cancel the current load, otherwise return false
     */
    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Unlike the request overload, this one does no null or empty check before loading.
        if (callback != null) {
            callback.shouldOverrideUrlLoading(url);
        }
        view.loadUrl(url);
        return true;
    }

    /**
     * Notify the host application that a page has finished loading.
     *
     * @param view the WebView that is initiating the callback
     * @param url  the URL of the page
     */
    @Override
    public final void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);

        if (callback != null) {
            callback.onPageFinished(url);
        }
    }

    /**
     * Notify the host application that a page has started loading.
     * This method is called once for each main frame load so a page with iframes or framesets
     * will call onPageStarted one time for the main frame.
     * This also means that onPageStarted will not be called when the contents of an embedded frame changes, i.e. clicking a link whose target is an iframe.
     *
     * @param view    The WebView that is initiating the callback
     * @param url     The url to be loaded
     * @param favicon The favicon for this page if it already exists in the database.
     */
    @Override
    public final void onPageStarted(WebView view, final String url, Bitmap favicon) {
        // The base class and the page-start callback run before any inquiry detection.
        super.onPageStarted(view, url, favicon);

        if (callback != null) {
            callback.onPageStarted(url);
        }

        Pattern inquiryPattern = Pattern.compile("(?i)^https://([a-zA-Z0-9\\-]+).2c2p.com/payment/(.*)/#/info/(.*)", Pattern.CASE_INSENSITIVE);
        Matcher inquiryMatcher = inquiryPattern.matcher(url);
        boolean isInquiryPage = inquiryMatcher.matches();

        Pattern redirectPattern = Pattern.compile("(?i)^pgw(.*)://2c2p", Pattern.CASE_INSENSITIVE);
        Matcher redirectMatcher = redirectPattern.matcher(url);
        boolean isRedirectPage = redirectMatcher.matches();

        // Without a status callback, matching URLs are ignored. An inquiry can fire once on each
        // main-frame page start.
        if ((isInquiryPage || isRedirectPage) && statusCallback != null) {
            // A redirect-page match leaves this empty, so onInquiry receives "".
            String encodedTransactionId = "";

            if (isInquiryPage) {
                //check info url
                try {
                    Pattern p = Pattern.compile("(?i)^https://([a-zA-Z0-9\\-]+).2c2p.com/payment/(.*)/#/info/(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = p.matcher(url);
                    // The pattern is anchored at the start, so find() succeeds at most once. The
                    // group holds everything after /info/.
                    while (matcher.find()) {
                        encodedTransactionId = matcher.group(3);
                    }
                } catch (Exception e) {
                    encodedTransactionId = "";
                }
            }

            //just call inquiry
            statusCallback.onInquiry(encodedTransactionId);
        }

    }
}
