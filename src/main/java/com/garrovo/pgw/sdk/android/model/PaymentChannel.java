package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

/**
 * The Class PaymentChannel.
 */
public final class PaymentChannel implements JsonModel<PaymentChannel>, Parcelable, Comparable {

    /**
     * The sequence no.
     */
    private int sequenceNo;

    /**
     * The name.
     */
    private String name;

    /**
     * The currency codes.
     */
    private ArrayList<String> currencyCodes;

    /**
     * The icon url.
     */
    private String iconUrl;

    /**
     * The logo url.
     */
    private String logoUrl;

    /**
     * The down.
     */
    private boolean down;

    /**
     * The context.
     */
    private PaymentContext context;

    /**
     * Instantiates a new payment channel.
     */
    public PaymentChannel() {

        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PaymentChannel fromJson(final String json) {

        // Returns a new channel and leaves this one untouched. Fields after a parse failure stay
        // null, 0 or false.
        final PaymentChannel obj = new PaymentChannel();
        try {

            // Create json object from string
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // sequenceNo
            obj.sequenceNo = jsonObj.optInt("sequenceNo", 0);

            // name
            obj.name = jsonObj.optString("name", "");

            // currencyCodes
            obj.currencyCodes = JsonArrayParser.parseArray(jsonObj.optJSONArray("currencyCodes"),
                            this.currencyCodes);

            // iconUrl
            obj.iconUrl = jsonObj.optString("iconUrl", "");

            // logoUrl
            obj.logoUrl = jsonObj.optString("logoUrl", "");

            // down
            obj.down = jsonObj.optBoolean("isDown", false);

            // context
            final String contextStr = jsonObj.optString("payment", "{}");
            // The "payment" entry is read as a string and parsed separately. When the key is
            // absent, the "{}" default still passes it through PaymentContext.fromJson instead of
            // skipping it.
            obj.context = new PaymentContext().fromJson(contextStr);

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
     * Gets the context.
     *
     * @return the context
     */
    public PaymentContext getContext() {

        return this.context;
    }

    /**
     * Gets the currency codes.
     *
     * @return the currency codes
     */
    public ArrayList<String> getCurrencyCodes() {

        // Returns the held list itself, not a copy.
        return this.currencyCodes;
    }

    /**
     * Gets the icon url.
     *
     * @return the icon url
     */
    public String getIconUrl() {

        return this.iconUrl;
    }

    /**
     * Gets the logo url.
     *
     * @return the logo url
     */
    public String getLogoUrl() {

        return this.logoUrl;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {

        return this.name;
    }

    /**
     * Gets the sequence no.
     *
     * @return the sequence no
     */
    public int getSequenceNo() {

        return this.sequenceNo;
    }

    /**
     * Checks if is down.
     *
     * @return true, if is down
     */
    public boolean isDown() {

        // Backed by the JSON key "isDown", not "down". It is false when the key is absent.
        return this.down;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final Object another) { // NOSONAR
        // Orders channels by ascending sequence number. For example, 1 against 3 gives -2. Any
        // other type throws ClassCastException.
        final PaymentChannel obj = (PaymentChannel) another;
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
        // Parcel layout. The Parcel constructor reads these seven values in the same order.
        dest.writeInt(this.sequenceNo);
        dest.writeString(this.name);
        dest.writeStringList(this.currencyCodes);
        dest.writeString(this.iconUrl);
        dest.writeString(this.logoUrl);
        // The boolean travels as a byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.down ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.context, flags);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<PaymentChannel> CREATOR = new Parcelable.Creator<PaymentChannel>() {
        public PaymentChannel createFromParcel(final Parcel source) {
            return new PaymentChannel(source);
        }

        public PaymentChannel[] newArray(final int size) {
            return new PaymentChannel[size];
        }
    };

    /**
     * Instantiates a new payment channel.
     *
     * @param in the in
     */
    protected PaymentChannel(final Parcel in) {
        this.sequenceNo = in.readInt();
        this.name = in.readString();
        this.currencyCodes = in.createStringArrayList();
        this.iconUrl = in.readString();
        this.logoUrl = in.readString();
        this.down = in.readByte() != 0;
        // PaymentContext's class loader is needed to rebuild the nested object. A null context
        // written by writeParcelable reads back as null.
        this.context = in.readParcelable(PaymentContext.class.getClassLoader());
    }
}
