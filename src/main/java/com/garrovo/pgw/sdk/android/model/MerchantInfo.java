package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class MerchantInfo.
 */
public final class MerchantInfo extends BaseMerchantInfo implements JsonModel<MerchantInfo>, Parcelable {

    /**
     * Instantiates a new merchant info.
     */
    public MerchantInfo() {

        // No fields of its own. JSON parsing and Parcel layout are those of BaseMerchantInfo.
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MerchantInfo fromJson(final String json) {

        // Returns a new object, not this one. A parse error is swallowed and the base fields stay
        // unset.
        final MerchantInfo obj = new MerchantInfo();
        try {

            // Create json object from string
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // Fill the base fields
            BaseMerchantInfo.fillFromJson(jsonObj, obj);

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
        // Any field added here must follow the base fields, both here and after super(in).
        super.writeToParcel(dest, flags);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<MerchantInfo> CREATOR = new Parcelable.Creator<MerchantInfo>() {
        public MerchantInfo createFromParcel(final Parcel source) {
            return new MerchantInfo(source);
        }

        public MerchantInfo[] newArray(final int size) {
            return new MerchantInfo[size];
        }
    };

    /**
     * Instantiates a new merchant info.
     *
     * @param in the in
     */
    protected MerchantInfo(final Parcel in) {
        super(in);
    }
}
