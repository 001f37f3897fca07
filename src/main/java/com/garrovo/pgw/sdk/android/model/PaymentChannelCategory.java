package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Class PaymentChannelCategory.
 */
public final class PaymentChannelCategory extends BasePaymentChannel implements JsonModel<PaymentChannelCategory>, Parcelable,
                Comparable {

    /**
     * The groups.
     */
    private ArrayList<PaymentChannelGroup> groups;

    /**
     * Instantiates a new payment channel category.
     */
    public PaymentChannelCategory() {

        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PaymentChannelCategory fromJson(final String json) {

        final PaymentChannelCategory obj = new PaymentChannelCategory();
        try {

            // Create json object from string
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // Fill the base fields
            BasePaymentChannel.fillFromJson(jsonObj, obj);

            // groups, sorted by sequence no
            obj.groups = JsonArrayParser.parseArray(jsonObj.optJSONArray("groups"),
                            this.groups, PaymentChannelGroup.class);
            // Sorts groups by ascending sequenceNo using PaymentChannelGroup.compareTo. The sort
            // is stable, so groups with equal numbers keep their JSON order. If groups is null
            // here, the sort throws and the catch returns obj with groups null.
            Collections.sort(obj.groups);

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
     * Gets the groups.
     *
     * @return the groups
     */
    public ArrayList<PaymentChannelGroup> getGroups() {

        return this.groups;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final Object another) { // NOSONAR
        // Orders categories by ascending sequence number, e.g. 4 against 2 gives 2. Any other type
        // throws ClassCastException.
        final PaymentChannelCategory obj = (PaymentChannelCategory) another;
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
        super.writeToParcel(dest, flags);
        // groups follow the base fields. The Parcel constructor reads them after super(in), so
        // that order must hold.
        dest.writeTypedList(this.groups);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<PaymentChannelCategory> CREATOR = new Parcelable.Creator<PaymentChannelCategory>() {
        public PaymentChannelCategory createFromParcel(final Parcel source) {
            return new PaymentChannelCategory(source);
        }

        public PaymentChannelCategory[] newArray(final int size) {
            return new PaymentChannelCategory[size];
        }
    };

    /**
     * Instantiates a new payment channel category.
     *
     * @param in the in
     */
    protected PaymentChannelCategory(final Parcel in) {
        super(in);
        // Each group is rebuilt by PaymentChannelGroup.CREATOR, and a null list comes back as
        // null.
        this.groups = in.createTypedArrayList(PaymentChannelGroup.CREATOR);
    }
}
