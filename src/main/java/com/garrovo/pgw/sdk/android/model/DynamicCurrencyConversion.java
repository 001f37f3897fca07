/*
 * Exchange-rate model for one conversion kind that holds no fields of its own. BaseExchangeRate
 * supplies the fields, the parcel reading and writing, and the JSON filling used here.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class DynamicCurrencyConversion extends BaseExchangeRate implements JsonModel<DynamicCurrencyConversion> {

    public static final Creator<DynamicCurrencyConversion>
        CREATOR = new Creator<DynamicCurrencyConversion>() {
            @Override
            public DynamicCurrencyConversion createFromParcel(Parcel in) {
                return new DynamicCurrencyConversion(in);
            }

            @Override
            public DynamicCurrencyConversion[] newArray(int size) {
                return new DynamicCurrencyConversion[size];
            }
        };

    public DynamicCurrencyConversion() {
    }

    protected DynamicCurrencyConversion(Parcel in) {
        super(in);
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Works on a fresh instance passed to fillFromJson. Any exception, such as one from unparsable
     * input, is swallowed, and the partly or wholly unfilled instance is returned, never null.
     */
    @Override
    public DynamicCurrencyConversion fromJson(String json) {
        DynamicCurrencyConversion exchangeRate = new DynamicCurrencyConversion();

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            fillFromJson(safeJsonObj, exchangeRate);
        } catch (Exception ignored) {
        }

        return exchangeRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the superclass state is written, so the parcel constructor must likewise read nothing
     * beyond super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
