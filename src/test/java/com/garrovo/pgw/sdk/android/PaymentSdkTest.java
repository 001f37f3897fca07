/*
 * Robolectric tests of the payment SDK check four things: SecurePaySDK.token output per
 * environment, card masking, the URLs and secure-pay mappings of APIEnvironment, and how
 * PGWWebViewClient reports page events. The client's inquiry lambda and the page callback both
 * append to the shared events list, so the web-view tests assert the exact order of entries. JUnit
 * makes a new instance per test, so events starts empty in each.
 */
package com.garrovo.pgw.sdk.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;



import com.garrovo.pgw.sdk.android.callback.PGWWebViewClientCallback;
import com.garrovo.pgw.sdk.android.core.authenticate.PGWWebViewClient;
import com.garrovo.pgw.sdk.android.enums.APIEnvironment;
import com.garrovo.pgw.sdk.android.securepay.Payload;
import com.garrovo.pgw.sdk.android.securepay.SecurePaySDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentSdkTest {

    /**
     * Holds every callback the client fires, as text in arrival order, so one array comparison
     * checks both content and sequence.
     */
    private final List<String> events = new ArrayList<>();

    private final PGWWebViewClientCallback pageCallback = new PGWWebViewClientCallback() {
        @Override
        public void shouldOverrideUrlLoading(String url) {
            events.add("override " + url);
        }

        @Override
        public void onPageStarted(String url) {
            events.add("started " + url);
        }

        @Override
        public void onPageFinished(String url) {
            events.add("finished " + url);
        }
    };

    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    /**
     * The inquiry lambda records "inquiry " plus the id it is given, so an empty id shows up as
     * "inquiry " with a trailing space.
     */
    private final PGWWebViewClient client = new PGWWebViewClient(id -> events.add("inquiry " + id), pageCallback);

    /**
     * Only the card number varies between tests; the expiry and security code are fixed.
     */
    private static Payload card(String cardNo) {
        Payload payload = new Payload();
        payload.setCardNo(cardNo);
        payload.setExpiryMonth(12);
        payload.setExpiryYear(2030);
        payload.setSecurityCode("123");
        return payload;
    }

    @Test
    public void tokenIsHeaderAndCiphertextForTheEnvironmentsKey() throws Exception {
        Payload payload = card("4111111111111111");
        String token = new SecurePaySDK(APIEnvironment.Sandbox.getSecurePayAPIEnvironment()).token(payload);

        // The token must split on a literal dot into exactly two Base64 parts: the JSON header and
        // the ciphertext.
        String[] parts = token.split("\\.");
        assertEquals(2, parts.length);
        JSONObject header = new JSONObject(new String(Base64.getDecoder().decode(parts[0]), "UTF-8"));
        assertEquals("2.0.0", header.getString("version"));
        assertTrue(header.getString("kid").startsWith("sandbox_"));
        // ephemeral P-256 point, the encrypted payload, the GCM tag
        byte[] ciphertext = Base64.getDecoder().decode(parts[1]);
        // GCM output matches the plaintext length, so for a payload of n UTF-8 bytes the
        // ciphertext is 65 + n + 16 bytes; the 65 is the uncompressed point, 1 prefix byte plus
        // two 32-byte coordinates.
        assertEquals(65 + payload.build().getBytes("UTF-8").length + 16, ciphertext.length);
        // The value 4 is the SEC1 prefix of an uncompressed point.
        assertEquals(4, ciphertext[0]);

        // The same payload under the production environment must give a key id with the production
        // prefix.
        String production = new SecurePaySDK(APIEnvironment.Production.getSecurePayAPIEnvironment()).token(payload);
        JSONObject productionHeader = new JSONObject(new String(Base64.getDecoder().decode(production.split("\\.")[0]), "UTF-8"));
        assertTrue(productionHeader.getString("kid").startsWith("prod_"));
    }

    @Test
    public void maskedCardNumberKeepsFirstEightAndLastFour() {
        // 16 digits give the first 8, then XXXX, then the last 4; a 12-digit number gives an empty
        // string instead.
        assertEquals("41111111XXXX1111", card("4111111111111111").maskedCardNo());
        assertEquals("", card("411111111111").maskedCardNo());
    }

    @Test
    public void paymentUrlsAndSecurePayEnvironments() {
        // An empty page segment adds no path part, while "web" inserts /web/ before the #
        // fragment.
        String sandbox = APIEnvironment.Sandbox.getPaymentUIUrl("tok", "");
        assertTrue(sandbox, sandbox.startsWith("https://sandbox-pgw-ui.") && sandbox.endsWith(".com/payment/4.1/#/token/tok"));
        String paged = APIEnvironment.Production.getPaymentUIUrl("tok", "web");
        assertTrue(paged, paged.startsWith("https://pgw-ui.") && paged.endsWith(".com/payment/4.1/web/#/token/tok"));
        String info = APIEnvironment.ProductionIndonesia.getPaymentResponseReturnUrl("tok");
        assertTrue(info, info.startsWith("https://pgwid-ui.") && info.endsWith(".com/payment/4.1/#/info/tok"));

        assertEquals(com.garrovo.pgw.sdk.android.securepay.APIEnvironment.Sandbox, APIEnvironment.Sandbox.getSecurePayAPIEnvironment());
        assertEquals(com.garrovo.pgw.sdk.android.securepay.APIEnvironment.Production, APIEnvironment.Production.getSecurePayAPIEnvironment());
        // ProductionIndonesia has its own UI host but shares the production secure-pay
        // environment.
        assertEquals(com.garrovo.pgw.sdk.android.securepay.APIEnvironment.Production, APIEnvironment.ProductionIndonesia.getSecurePayAPIEnvironment());
    }

    @Test
    public void inquiryAndRedirectPagesCallOnInquiry() {
        String inquiry = APIEnvironment.Sandbox.getPaymentResponseReturnUrl("abc123");
        // The redirect scheme's host is the second dot-separated label of the sandbox host; for a
        // host a.b.com it would be b.
        String gatewayName = URI.create(APIEnvironment.Sandbox.getName()).getHost().split("\\.")[1];
        String redirect = "pgwsdk://" + gatewayName;

        client.onPageStarted(webView, inquiry, null);
        client.onPageStarted(webView, redirect, null);
        client.onPageStarted(webView, "https://www.example.com/", null);
        client.onPageFinished(webView, "https://www.example.com/");

        // Each start is reported before its inquiry; the redirect yields an empty id, and the
        // unrelated page only produces started and finished.
        assertArrayEquals(new String[]{"started " + inquiry, "inquiry abc123", "started " + redirect, "inquiry ",
                "started https://www.example.com/", "finished https://www.example.com/"}, events.toArray());
    }

    @Test
    public void overriddenUrlsLoadInTheSameViewButAnEmptyOneDoesNot() {
        // The client consumes the request and loads the URL into the same view, which the shadow's
        // last loaded URL confirms.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://www.example.com/pay")));
        assertEquals("https://www.example.com/pay", shadowOf(webView).getLastLoadedUrl());

        // An empty URL is still consumed and still reported, but nothing is loaded, so the last
        // loaded URL stays the earlier one.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("")));
        assertEquals("https://www.example.com/pay", shadowOf(webView).getLastLoadedUrl());
        assertArrayEquals(new String[]{"override https://www.example.com/pay", "override "}, events.toArray());
    }

    /**
     * Builds a minimal main-frame GET request with no redirect, no gesture and null headers,
     * around a parsed URL.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
