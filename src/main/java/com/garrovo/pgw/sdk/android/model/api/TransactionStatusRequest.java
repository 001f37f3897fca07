/*
 * Builds the transaction status query from a payment token fixed at construction and a flag, off
 * by default, that asks for additional info. toJson puts both values into a JSON object along with
 * the fields addCommonParams adds. Parcel support writes the parent state first, then the same two
 * fields, and reads them back in that order.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type Transaction status request.
 */
public final class TransactionStatusRequest extends BaseRequest implements JsonModel<TransactionStatusRequest>, Parcelable {

    private String paymentToken;
    /**
     * False unless setAdditionalInfo is called; it is sent as a JSON boolean.
     */
    private boolean additionalInfo;

    private TransactionStatusRequest() {
    }

    /**
     * Instantiates a new Transaction status request.
     *
     * @param paymentToken the {@code String} payment token
     */
    public TransactionStatusRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    /**
     * Is additional info boolean.
     *
     * @return the {@code Boolean} additional info
     */
    public boolean isAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets additional info.
     *
     * @param additionalInfo the {@code Boolean} additional info
     */
    public void setAdditionalInfo(boolean additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public TransactionStatusRequest fromJson(final String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Any exception yields an empty string rather than partial JSON.
        try {
            final SafeJsonObject jObo = new SafeJsonObject();
            jObo.put("paymentToken", this.paymentToken);
            jObo.put("additionalInfo", this.additionalInfo);

            addCommonParams(jObo);

            return jObo.toString();

        } catch (final Exception ignored) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        // The flag is stored as a byte, true as 1 and false as 0. The Parcel constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.additionalInfo ? (byte) 1 : (byte) 0);
    }

    protected TransactionStatusRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.additionalInfo = in.readByte() != 0;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<TransactionStatusRequest> CREATOR = new Creator<TransactionStatusRequest>() {
        @Override
        public TransactionStatusRequest createFromParcel(Parcel source) {
            return new TransactionStatusRequest(source);
        }

        @Override
        public TransactionStatusRequest[] newArray(int size) {
            return new TransactionStatusRequest[size];
        }
    };


}
