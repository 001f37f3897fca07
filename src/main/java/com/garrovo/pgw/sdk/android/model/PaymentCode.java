package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class PaymentCode.
 */
public final class PaymentCode implements JsonModel<PaymentCode>, Parcelable {

    /**
     * The channel code.
     */
    private String channelCode;

    /**
     * The agent code.
     */
    private String agentCode;

    /**
     * The agent channel code.
     */
    private String agentChannelCode;

    /**
     * Instantiates a new payment code.
     */
    private PaymentCode() {

        // Private, so outside code must supply at least a channel code. fromJson uses it to get an
        // empty object to fill.
        super();
    }

    /**
     * Instantiates a new payment code.
     *
     * @param channelCode      the channel code
     * @param agentCode        the agent code
     * @param agentChannelCode the agent channel code
     */
    public PaymentCode(final String channelCode, final String agentCode, final String agentChannelCode) {

        this.channelCode = channelCode;
        this.agentCode = agentCode;
        this.agentChannelCode = agentChannelCode;
    }

    /**
     * Instantiates a new payment code
     *
     * @param channelCode the channel code
     */
    public PaymentCode(final String channelCode) {

        // With this constructor, agentCode and agentChannelCode stay null.
        this.channelCode = channelCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PaymentCode fromJson(final String json) {

        // Returns a new code rather than filling this one. If parsing throws, the fields not yet
        // read stay null.
        final PaymentCode obj = new PaymentCode();
        try {

            // Create json object from string
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // channel code.
            obj.channelCode = jsonObj.optString("channelCode", "");

            // agent code.
            obj.agentCode = jsonObj.optString("agentCode", "");

            // agent channel code.
            obj.agentChannelCode = jsonObj.optString("agentChannelCode", "");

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

        // Returns "" when building fails. The three keys match those fromJson reads, so its output
        // can be parsed back.
        String strJson = "";
        try {

            // Create an empty json object
            final SafeJsonObject jsonObj = new SafeJsonObject();

            // channel code.
            jsonObj.put("channelCode", this.channelCode);

            // agent code.
            jsonObj.put("agentCode", this.agentCode);

            // agent channel code.
            jsonObj.put("agentChannelCode", this.agentChannelCode);

            strJson = jsonObj.toString();

        } catch (final Exception e) { // NOSONAR
            // Do nothing.
        }
        return strJson;
    }

    /**
     * Gets the agent channel code.
     *
     * @return the agent channel code
     */
    public String getAgentChannelCode() {

        return this.agentChannelCode;
    }

    /**
     * Gets the agent code.
     *
     * @return the agent code
     */
    public String getAgentCode() {

        return this.agentCode;
    }

    /**
     * Gets the channel code.
     *
     * @return the channel code
     */
    public String getChannelCode() {

        return this.channelCode;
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
        // Parcel layout. The Parcel constructor reads the three strings in this same order.
        dest.writeString(this.channelCode);
        dest.writeString(this.agentCode);
        dest.writeString(this.agentChannelCode);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<PaymentCode> CREATOR = new Parcelable.Creator<PaymentCode>() {
        public PaymentCode createFromParcel(final Parcel source) {
            return new PaymentCode(source);
        }

        public PaymentCode[] newArray(final int size) {
            return new PaymentCode[size];
        }
    };

    /**
     * Instantiates a new payment code.
     *
     * @param in the in
     */
    protected PaymentCode(final Parcel in) {
        this.channelCode = in.readString();
        this.agentCode = in.readString();
        this.agentChannelCode = in.readString();
    }
}
