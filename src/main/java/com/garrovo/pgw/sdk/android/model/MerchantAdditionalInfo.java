package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class MerchantAdditionalInfo.
 */
public final class MerchantAdditionalInfo extends BaseMerchantInfo implements JsonModel<MerchantAdditionalInfo>, Parcelable {

    /**
     * Instantiates a new merchant additional info.
     */
    public MerchantAdditionalInfo() {

        // This class adds no fields. Its JSON and Parcel content come entirely from
        // BaseMerchantInfo.
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MerchantAdditionalInfo fromJson(final String json) {

        // Returns a new object. If parsing throws, it comes back with the base fields unset.
        final MerchantAdditionalInfo obj = new MerchantAdditionalInfo();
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
        // A field added here would need to be written after this call and read after super(in) in
        // the Parcel constructor, in the same order.
        super.writeToParcel(dest, flags);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<MerchantAdditionalInfo> CREATOR = new Parcelable.Creator<MerchantAdditionalInfo>() {
        public MerchantAdditionalInfo createFromParcel(final Parcel source) {
            return new MerchantAdditionalInfo(source);
        }

        public MerchantAdditionalInfo[] newArray(final int size) {
            return new MerchantAdditionalInfo[size];
        }
    };

    /**
     * Instantiates a new merchant additional info.
     *
     * @param in the in
     */
    protected MerchantAdditionalInfo(final Parcel in) {
        super(in);
    }
}
