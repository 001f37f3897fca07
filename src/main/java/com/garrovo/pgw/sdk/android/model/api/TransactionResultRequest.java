/*
 * Builds the request that asks for a transaction's result, identified by a payment token together
 * with the payment details. toJson sends the token, a return URL derived from the payment code and
 * token, the fields added by addCommonParams, and the payment as a nested object. paymentUI
 * travels only through Parcel and is never put in the JSON. The token comes from the public
 * constructor and the payment from setPayment, which must be called before toJson for the payment
 * parts to be filled.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.helper.UtilHelper;
import com.garrovo.pgw.sdk.android.model.PaymentRequest;
import com.garrovo.pgw.sdk.android.model.PaymentUIRequest;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type Transaction result request.
 */
public final class TransactionResultRequest extends BaseRequest implements JsonModel<TransactionResultRequest>, Parcelable {

    private String paymentToken;
    private PaymentRequest payment;
    private PaymentUIRequest paymentUI;

    /**
     * Reached only through this() in the public constructor, so any instance created outside the
     * class gets a token.
     */
    private TransactionResultRequest() {
    }

    /**
     * Get payment token string.
     *
     * @return the string
     */
    public String getPaymentToken() {
        return paymentToken;
    }

    /**
     * Get payment payment request.
     *
     * @return the payment request
     */
    public PaymentRequest getPayment() {
        return payment;
    }

    /**
     * Get payment UI request.
     *
     * @return the payment UI request
     */
    public PaymentUIRequest getPaymentUI() {
        return paymentUI;
    }

    /**
     * Sets payment token.
     *
     * @param paymentToken the {@code String} payment token
     */
    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    /**
     * Sets payment.
     *
     * @param payment the {@code PaymentRequest} payment
     */
    public void setPayment(PaymentRequest payment) {
        this.payment = payment;
    }

    /**
     * Sets paymentUI.
     *
     * @param paymentUI the {@code PaymentUIRequest} payment UI
     */
    public void setPaymentUI(PaymentUIRequest paymentUI) {
        this.paymentUI = paymentUI;
    }

    @Override
    public TransactionResultRequest fromJson(final String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Stays empty when the URL cannot be built, as when payment is still null and getCode
        // throws. The request is then sent with an empty responseReturnUrl instead of failing.
        String returnUrlWithParamsString = "";

        try {
            returnUrlWithParamsString = UtilHelper.getReturnUrlWithParams(this.payment.getCode(), this.paymentToken);

        } catch (final Exception ignored) {

        }

        // Any failure in this block makes toJson return an empty string rather than partial JSON.
        try {
            final SafeJsonObject jObo = new SafeJsonObject();
            jObo.put("paymentToken", this.paymentToken);
            jObo.put("responseReturnUrl", returnUrlWithParamsString);

            addCommonParams(jObo);

            // The payment object is wrapped, and its JSON form is stored under the "payment" key.
            final SafeJsonObject jObo2 = new SafeJsonObject(this.payment);
            jObo.put("payment", jObo2.toJson());

            return jObo.toString();

        } catch (final Exception ignored) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor: parent state, then
        // token, payment and paymentUI.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeParcelable(this.payment, flags);
        dest.writeParcelable(this.paymentUI, flags);
    }

    protected TransactionResultRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.payment = in.readParcelable(PaymentRequest.class.getClassLoader());
        this.paymentUI = in.readParcelable(PaymentUIRequest.class.getClassLoader());
    }

    /**
     * Instantiates a new Transaction result request.
     *
     * @param paymentToken the {@code String} payment token
     */
    public TransactionResultRequest(String paymentToken) {
        this();
        this.paymentToken = paymentToken;
    }


    /**
     * The constant CREATOR.
     */
    public static final Creator<TransactionResultRequest> CREATOR = new Creator<TransactionResultRequest>() {
        @Override
        public TransactionResultRequest createFromParcel(Parcel source) {
            return new TransactionResultRequest(source);
        }

        @Override
        public TransactionResultRequest[] newArray(int size) {
            return new TransactionResultRequest[size];
        }
    };


}
