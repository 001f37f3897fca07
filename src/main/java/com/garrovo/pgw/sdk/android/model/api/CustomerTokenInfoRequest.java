/*
 * Builds the JSON body that asks for the customer tokens tied to a payment token, with the shared
 * client ID and locale added by BaseRequest. When parceled, the parent's strings come before the
 * token.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class CustomerTokenInfoRequest extends BaseRequest implements JsonModel<CustomerTokenInfoRequest>, Parcelable {
    private String paymentToken;

    /**
     * Private so that no request is made without a payment token.
     */
    private CustomerTokenInfoRequest() {
    }

    public CustomerTokenInfoRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public String toJson() {
        // Returned as an empty string if building the JSON throws.
        String json = "";
        try {
            SafeJsonObject o = new SafeJsonObject();

            o.put("paymentToken", paymentToken);
            // Called after the token is put, so one object holds every key. A failure inside it is
            // caught there and does not stop the token from being sent.
            addCommonParams(o);

            json = o.toString();
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public CustomerTokenInfoRequest fromJson(String json) {
        // The request is only serialized; parsing it always returns null.
        return null;
    }

    protected CustomerTokenInfoRequest(Parcel in) {
        super(in);
        paymentToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(paymentToken);
    }

    public static final Creator<CustomerTokenInfoRequest> CREATOR = new Creator<CustomerTokenInfoRequest>() {
        @Override
        public CustomerTokenInfoRequest createFromParcel(Parcel in) {
            return new CustomerTokenInfoRequest(in);
        }

        @Override
        public CustomerTokenInfoRequest[] newArray(int size) {
            return new CustomerTokenInfoRequest[size];
        }
    };
}
