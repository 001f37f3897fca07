/*
 * Wraps a single payment token for the JSON body and parcel form of a payment option request.
 * toJson adds the shared base-request parameters beside the token, and the parcel stores base
 * state followed by the token.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class PaymentOptionRequest extends BaseRequest implements JsonModel<PaymentOptionRequest>, Parcelable
{
    private String paymentToken;

    public PaymentOptionRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public PaymentOptionRequest fromJson(String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Returned as "" if building the JSON throws.
        String callBack = "";
        try {
            SafeJsonObject safeJsonObject = new SafeJsonObject();

            safeJsonObject.put("paymentToken", this.paymentToken);

            // Base-request parameters go into the same JSON object as "paymentToken".
            this.addCommonParams(safeJsonObject);

            callBack = safeJsonObject.toString();
        } catch (Exception e) {
        }
        return callBack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
    }

    /**
     * Must read base state first and then the token, the same order writeToParcel uses.
     */
    protected PaymentOptionRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
    }

    public static final Parcelable.Creator<PaymentOptionRequest> CREATOR = new Parcelable.Creator<PaymentOptionRequest>()
    {
        public PaymentOptionRequest createFromParcel(Parcel source) {
            return new PaymentOptionRequest(source);
        }

        public PaymentOptionRequest[] newArray(int size) {
            return new PaymentOptionRequest[size];
        }
    };

    private PaymentOptionRequest() {
    }
}
