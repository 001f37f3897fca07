/*
 * Bundles three exchange-rate variants read from the JSON keys mcp, dcc and apmMcc:
 * multiple-currency pricing, dynamic currency conversion and alternative-payment-method
 * conversion. Each part is parsed by its own model's fromJson, and the three are parceled as
 * nested Parcelables in a single fixed order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class ExchangeRate implements JsonModel<ExchangeRate>, Parcelable {

    private MultipleCurrencyPricing multipleCurrencyPricing;
    private DynamicCurrencyConversion dynamicCurrencyConversion;
    private AlternativePaymentMethodMultipleCurrencyConversion alternativePaymentMethodMultipleCurrencyConversion;

    public static final Creator<ExchangeRate>
        CREATOR = new Creator<ExchangeRate>() {
            @Override
            public ExchangeRate createFromParcel(Parcel in) {
                return new ExchangeRate(in);
            }

            @Override
            public ExchangeRate[] newArray(int size) {
                return new ExchangeRate[size];
            }
        };

    public ExchangeRate() {
    }

    /**
     * Reads the three nested objects in the same order writeToParcel writes them; each class
     * loader lets readParcelable locate that type's CREATOR.
     */
    protected ExchangeRate(Parcel in) {
        multipleCurrencyPricing = in.readParcelable(MultipleCurrencyPricing.class.getClassLoader());
        dynamicCurrencyConversion = in.readParcelable(DynamicCurrencyConversion.class.getClassLoader());
        alternativePaymentMethodMultipleCurrencyConversion =
            in.readParcelable(AlternativePaymentMethodMultipleCurrencyConversion.class.getClassLoader());
    }

    public MultipleCurrencyPricing getMultipleCurrencyPricing() {
        return multipleCurrencyPricing;
    }

    public DynamicCurrencyConversion getDynamicCurrencyConversion() {
        return dynamicCurrencyConversion;
    }

    public AlternativePaymentMethodMultipleCurrencyConversion getAlternativePaymentMethodMultipleCurrencyConversion() {
        return alternativePaymentMethodMultipleCurrencyConversion;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Returns a new object. An absent key becomes "{}", so each nested parser still runs and
     * yields an object with its own defaults instead of null.
     */
    @Override
    public ExchangeRate fromJson(String json) {
        ExchangeRate exchangeRate = new ExchangeRate();

        // If the outer parse throws, every later assignment is skipped and the variants stay null,
        // so the getters can return null.
        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            exchangeRate.multipleCurrencyPricing =
                new MultipleCurrencyPricing().fromJson(safeJsonObj.optString("mcp", "{}"));
            exchangeRate.dynamicCurrencyConversion =
                new DynamicCurrencyConversion().fromJson(safeJsonObj.optString("dcc", "{}"));
            exchangeRate.alternativePaymentMethodMultipleCurrencyConversion =
                new AlternativePaymentMethodMultipleCurrencyConversion()
                    .fromJson(safeJsonObj.optString("apmMcc", "{}"));
        } catch (Exception ignored) {
        }

        return exchangeRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the parcel constructor; changing one
     * without the other corrupts the restored object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(multipleCurrencyPricing, flags);
        dest.writeParcelable(dynamicCurrencyConversion, flags);
        dest.writeParcelable(alternativePaymentMethodMultipleCurrencyConversion, flags);
    }

}
