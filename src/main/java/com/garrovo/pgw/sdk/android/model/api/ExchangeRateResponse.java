/*
 * Parses the reply to an exchange-rate lookup: the payment token, the rate provider's code, an
 * expiry value and a list of currency rates. fromJson reads the shared response fields first, then
 * these, and sorts the rates by FXRate's own ordering. Parceling writes the base fields, two
 * strings, the long and the typed list. The Parcel constructor reads them back in that order.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.FXRate;
import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;
import java.util.Collections;

public final class ExchangeRateResponse extends BaseResponse implements JsonModel<ExchangeRateResponse>, Parcelable {
    private String paymentToken;
    private String providerCode;
    /**
     * Copied from "expire" as a long with no unit conversion; it is 0 when the key is missing.
     */
    private long expire;
    private ArrayList<FXRate> fxRates;

    public ExchangeRateResponse() {
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public ExchangeRateResponse fromJson(String json) {
        ExchangeRateResponse exchangeRateResponse = new ExchangeRateResponse();
        try {
            SafeJsonObject o = new SafeJsonObject(json);

            // Read first so the shared response fields survive a failure while parsing the rates.
            BaseResponse.readBaseFields(o, exchangeRateResponse);

            exchangeRateResponse.paymentToken = o.optString("paymentToken", "");
            exchangeRateResponse.providerCode = o.optString("providerCode", "");
            exchangeRateResponse.expire = o.optLong("expire", 0);
            exchangeRateResponse.fxRates = JsonArrayParser.parseArray(o.optJSONArray("fxRates"), fxRates, FXRate.class);
            // Orders the list by FXRate's compareTo. Any exception here is swallowed, leaving the
            // list as parsed and the earlier fields set.
            Collections.sort(exchangeRateResponse.fxRates);

        } catch (Exception ignored) {
        }

        return exchangeRateResponse;
    }

    public long getExpire() {
        return expire;
    }

    public ArrayList<FXRate> getFXRates() {
        return fxRates;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getProviderCode() {
        return providerCode;
    }

    protected ExchangeRateResponse(Parcel in) {
        super(in);
        paymentToken = in.readString();
        providerCode = in.readString();
        expire = in.readLong();
        // Read last to match writeToParcel, where the list follows the long.
        fxRates = in.createTypedArrayList(FXRate.CREATOR);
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
        dest.writeString(providerCode);
        dest.writeLong(expire);
        dest.writeTypedList(fxRates);
    }

    public static final Creator<ExchangeRateResponse> CREATOR = new Creator<ExchangeRateResponse>() {
        @Override
        public ExchangeRateResponse createFromParcel(Parcel in) {
            return new ExchangeRateResponse(in);
        }

        @Override
        public ExchangeRateResponse[] newArray(int size) {
            return new ExchangeRateResponse[size];
        }
    };
}
