/*
 * Maps each gateway environment to its API base string and builds payment UI and response-return
 * URLs for a token. The UI host is chosen per constant, while the secure-pay counterpart only
 * tells Sandbox apart from everything else.
 */
package com.garrovo.pgw.sdk.android.enums;

public enum APIEnvironment {

    Sandbox("https://sandbox-pgw.2c2p.com/payment/4.3"),
    Production("https://pgw.2c2p.com/payment/4.3"),
    ProductionIndonesia("https://pgwid.2c2p.com/payment/4.3");

    private String apiEnvironment;

    APIEnvironment(String apiEnvironment) {
        this.apiEnvironment = apiEnvironment;
    }

    public String getName() {
        return apiEnvironment;
    }

    /**
     * Only Sandbox maps to the secure-pay Sandbox; both production constants, Indonesia included,
     * map to secure-pay Production.
     */
    public com.garrovo.pgw.sdk.android.securepay.APIEnvironment getSecurePayAPIEnvironment() {
        if (equals(APIEnvironment.Sandbox)) return com.garrovo.pgw.sdk.android.securepay.APIEnvironment.Sandbox;

        return com.garrovo.pgw.sdk.android.securepay.APIEnvironment.Production;
    }

    public String getPaymentUIUrl(String paymentToken, String pageType) {
        return buildPaymentUrl(paymentToken, "token", pageType);
    }

    public String getPaymentResponseReturnUrl(String paymentToken) {
        return buildPaymentUrl(paymentToken, "info", "");
    }

    private String buildPaymentUrl(String token, String objectName, String pageType) {
        String rootUrl = "";
        String uiPath = "";

        // An empty pageType drops that segment: token abc with pageType "" gives
        // "payment/4.1/#/token/abc", and with "x" gives "payment/4.1/x/#/token/abc".
        uiPath = pageType.isEmpty() ? "payment/4.1/#/" : "payment/4.1/" + pageType + "/#/";
        uiPath += objectName + "/";
        uiPath += token;

        if (this.equals(APIEnvironment.Sandbox)) rootUrl = "https://sandbox-pgw-ui.2c2p.com/";
        else if (this.equals(APIEnvironment.ProductionIndonesia)) rootUrl = "https://pgwid-ui.2c2p.com/";
        else rootUrl = "https://pgw-ui.2c2p.com/";

        return rootUrl + uiPath;
    }
}
