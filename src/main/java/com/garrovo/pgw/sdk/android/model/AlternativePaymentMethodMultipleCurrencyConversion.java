/*
 * Parcelable, JSON-readable exchange-rate model that adds no fields of its own. Both parceling and
 * JSON filling are delegated to BaseExchangeRate, so its whole field layout lives in the
 * superclass.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class AlternativePaymentMethodMultipleCurrencyConversion extends BaseExchangeRate implements JsonModel<AlternativePaymentMethodMultipleCurrencyConversion> {

    public static final Creator<AlternativePaymentMethodMultipleCurrencyConversion>
        CREATOR = new Creator<AlternativePaymentMethodMultipleCurrencyConversion>() {
            @Override
            public AlternativePaymentMethodMultipleCurrencyConversion createFromParcel(Parcel in) {
                return new AlternativePaymentMethodMultipleCurrencyConversion(in);
            }

            @Override
            public AlternativePaymentMethodMultipleCurrencyConversion[] newArray(int size) {
                return new AlternativePaymentMethodMultipleCurrencyConversion[size];
            }
        };

    public AlternativePaymentMethodMultipleCurrencyConversion() {
    }

    /**
     * All reading is done by the superclass constructor, which must consume fields in the same
     * order that super.writeToParcel writes them.
     */
    protected AlternativePaymentMethodMultipleCurrencyConversion(Parcel in) {
        super(in);
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Builds and returns a fresh instance rather than filling the receiver. If SafeJsonObject
     * construction or fillFromJson throws, the exception is swallowed and the instance comes back
     * with only the fields set before the failure.
     */
    @Override
    public AlternativePaymentMethodMultipleCurrencyConversion fromJson(String json) {
        AlternativePaymentMethodMultipleCurrencyConversion exchangeRate =
            new AlternativePaymentMethodMultipleCurrencyConversion();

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
