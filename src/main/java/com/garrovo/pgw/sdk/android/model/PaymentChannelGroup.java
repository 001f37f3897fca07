package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class PaymentChannelGroup.
 */
public final class PaymentChannelGroup extends BasePaymentChannel implements JsonModel<PaymentChannelGroup>,
                Parcelable, Comparable {

    /**
     * Instantiates a new payment channel group.
     */
    public PaymentChannelGroup() {

        // No fields of its own. Everything is parsed and parcelled by BasePaymentChannel.
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PaymentChannelGroup fromJson(final String json) {

        final PaymentChannelGroup obj = new PaymentChannelGroup();
        try {

            // Create json object from string
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // Fill the base fields
            BasePaymentChannel.fillFromJson(jsonObj, obj);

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
    public int compareTo(final Object another) { // NOSONAR
        // This ordering is what sorts the groups inside PaymentChannelCategory: ascending by
        // sequence number, e.g. 5 against 2 gives 3.
        final PaymentChannelGroup obj = (PaymentChannelGroup) another;
        return this.getSequenceNo() - obj.getSequenceNo();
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
        // A field added here must be written after the base fields and read after super(in).
        super.writeToParcel(dest, flags);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<PaymentChannelGroup> CREATOR = new Parcelable.Creator<PaymentChannelGroup>() {
        public PaymentChannelGroup createFromParcel(final Parcel source) {
            return new PaymentChannelGroup(source);
        }

        public PaymentChannelGroup[] newArray(final int size) {
            return new PaymentChannelGroup[size];
        }
    };

    /**
     * Instantiates a new payment channel group.
     *
     * @param in the in
     */
    protected PaymentChannelGroup(final Parcel in) {
        super(in);
    }
}
