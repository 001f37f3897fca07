/*
 * Builds the JSON body for an exchange-rate lookup on a payment token, with an optional card BIN
 * set through setBin and the shared client ID and locale added by BaseRequest. The parcel layout
 * puts the parent's two strings first, then the token, then the BIN.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class ExchangeRateRequest extends BaseRequest implements JsonModel<ExchangeRateRequest>, Parcelable {
    private String paymentToken;
    private String bin;

    /**
     * Private so that every request carries a payment token.
     */
    private ExchangeRateRequest() {
    }

    public ExchangeRateRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public String toJson() {
        // Returned as an empty string if building the JSON throws.
        String json = "";
        try {
            SafeJsonObject o = new SafeJsonObject();

            o.put("paymentToken", paymentToken);
            // Put as stored; when setBin was never called the value is null.
            o.put("bin", bin);
            addCommonParams(o);

            json = o.toString();
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public ExchangeRateRequest fromJson(String json) {
        // The request is only serialized here; parsing always returns null.
        return null;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    protected ExchangeRateRequest(Parcel in) {
        super(in);
        paymentToken = in.readString();
        bin = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,
                              int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(paymentToken);
        dest.writeString(bin);
    }

    public static final Creator<ExchangeRateRequest> CREATOR = new Creator<ExchangeRateRequest>() {
        @Override
        public ExchangeRateRequest createFromParcel(Parcel in) {
            return new ExchangeRateRequest(in);
        }

        @Override
        public ExchangeRateRequest[] newArray(int size) {
            return new ExchangeRateRequest[size];
        }
    };
}
