/*
 * Parses the reply to a transaction status query. fromJson fills the inherited fields via
 * parseFields, then reads the channel code, the invoice number and the nested "additionalInfo"
 * object. writeToParcel and the Parcel constructor move the same fields in the same order, after
 * the parent state.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.TransactionStatusAdditionalInfo;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type Transaction status response.
 */
public final class TransactionStatusResponse extends BaseResponse implements JsonModel<TransactionStatusResponse>, Parcelable {

    /**
     * These three fields stay null until fromJson or the Parcel constructor sets them.
     */
    private String channelCode;
    private String invoiceNo;
    private TransactionStatusAdditionalInfo additionalInfo;

    /**
     * Instantiates a new Transaction status response.
     */
    public TransactionStatusResponse() {

    }

    /**
     * Get channel code string.
     *
     * @return the {@code String} channel code
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Get invoice no string.
     *
     * @return the {@code String} invoice no
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Get additional info transaction status additional info.
     *
     * @return the transaction status additional info
     */
    public TransactionStatusAdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public TransactionStatusResponse fromJson(final String json) {
        final TransactionStatusResponse ob = new TransactionStatusResponse();

        // Errors are swallowed, so a failure leaves the later fields unset. For example, if
        // parseFields throws, channelCode, invoiceNo and additionalInfo all stay null.
        try {
            final SafeJsonObject jObo = new SafeJsonObject(json);
            parseFields(jObo, ob);
            // A missing key gives an empty string here and for invoiceNo.
            ob.channelCode = jObo.optString("channelCode", "");
            ob.invoiceNo = jObo.optString("invoiceNo", "");
            // The "{}" fallback gives the nested parser an empty object, so additionalInfo is
            // built even when the key is missing.
            ob.additionalInfo = new TransactionStatusAdditionalInfo().fromJson(jObo.optString("additionalInfo", "{}"));

        } catch (final Exception ignored) {

        }

        return ob;
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state first, then the three fields in the same order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.channelCode);
        dest.writeString(this.invoiceNo);
        dest.writeParcelable(this.additionalInfo, flags);
    }

    protected TransactionStatusResponse(Parcel in) {
        super(in);
        this.channelCode = in.readString();
        this.invoiceNo = in.readString();
        this.additionalInfo = in.readParcelable(TransactionStatusAdditionalInfo.class.getClassLoader());
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<TransactionStatusResponse> CREATOR = new Creator<TransactionStatusResponse>() {
        @Override
        public TransactionStatusResponse createFromParcel(Parcel source) {
            return new TransactionStatusResponse(source);
        }

        @Override
        public TransactionStatusResponse[] newArray(int size) {
            return new TransactionStatusResponse[size];
        }
    };


}
