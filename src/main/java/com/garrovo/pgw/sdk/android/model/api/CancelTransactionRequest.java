/*
 * Builds the JSON body for cancelling a transaction identified by a payment token, with the shared
 * client ID and locale added through BaseRequest. It can also be parceled, with the parent's two
 * strings written before the token.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class CancelTransactionRequest extends BaseRequest implements JsonModel<CancelTransactionRequest>, Parcelable {
    private String paymentToken;

    /**
     * Private so that callers must supply a payment token.
     */
    private CancelTransactionRequest() {
    }

    public CancelTransactionRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public String toJson() {
        // Starts as an empty string, which is what is returned if building the JSON throws.
        String json = "";
        try {
            SafeJsonObject o = new SafeJsonObject();
            o.put("paymentToken", paymentToken);
            addCommonParams(o);
            json = o.toString();
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public CancelTransactionRequest fromJson(String json) {
        // The request is only sent, never parsed, so this always returns null.
        return null;
    }

    protected CancelTransactionRequest(Parcel in) {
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

    public static final Creator<CancelTransactionRequest> CREATOR = new Creator<CancelTransactionRequest>() {
        @Override
        public CancelTransactionRequest createFromParcel(Parcel in) {
            return new CancelTransactionRequest(in);
        }

        @Override
        public CancelTransactionRequest[] newArray(int size) {
            return new CancelTransactionRequest[size];
        }
    };

}
