package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class MultipleCurrencyPricing.
 */
public final class MultipleCurrencyPricing extends BaseExchangeRate implements JsonModel<MultipleCurrencyPricing> {

    /**
     * Instantiates a new multiple currency pricing.
     */
    public MultipleCurrencyPricing() {

        // Adds no fields. Parsing and the Parcel layout both come from BaseExchangeRate.
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MultipleCurrencyPricing fromJson(final String json) {

        // A new object is returned. If the string cannot be parsed, the error is swallowed and the
        // base fields stay unset.
        final MultipleCurrencyPricing obj = new MultipleCurrencyPricing();
        try {

            // Create json object from string
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // Fill the base fields
            BaseExchangeRate.fillFromJson(jsonObj, obj);

        } catch (final Exception e) { // NOSONAR
            // Do nothing.
        }
        return obj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toJson() {

        // Serialization is not implemented for this model.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The Parcel content is whatever BaseExchangeRate writes. An added field would go after
        // this call and be read after super(in).
        super.writeToParcel(dest, flags);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<MultipleCurrencyPricing> CREATOR = new Parcelable.Creator<MultipleCurrencyPricing>() {
        public MultipleCurrencyPricing createFromParcel(final Parcel source) {
            return new MultipleCurrencyPricing(source);
        }

        public MultipleCurrencyPricing[] newArray(final int size) {
            return new MultipleCurrencyPricing[size];
        }
    };

    /**
     * Instantiates a new multiple currency pricing.
     *
     * @param in the in
     */
    protected MultipleCurrencyPricing(final Parcel in) {
        super(in);
    }
}
