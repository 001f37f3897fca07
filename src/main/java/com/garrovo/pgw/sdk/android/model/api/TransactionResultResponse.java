/*
 * Parses the reply that carries a transaction's result. fromJson fills the inherited fields via
 * parseFields, then reads the payment token, the display template, and additional info taken from
 * the "extras" key. writeToParcel and the Parcel constructor move the same fields in matching
 * order, with the parent state first.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.TransactionResultAdditionalInfo;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type Transaction result response.
 */
public final class TransactionResultResponse extends BaseTransactionResultResponse implements JsonModel<TransactionResultResponse>, Parcelable {

    private String paymentToken;
    private TransactionResultAdditionalInfo additionalInfo;
    private String displayTemplate;

    /**
     * Instantiates a new Transaction result response.
     */
    public TransactionResultResponse() {

    }

    /**
     * Get payment token string.
     *
     * @return the {@code String} payment token
     */
    public String getPaymentToken() {
        return paymentToken;
    }

    /**
     * Get additional info transaction result additional info.
     *
     * @return the transaction result additional info
     */
    public TransactionResultAdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Get display template string.
     *
     * @return the {@code String} display template
     */
    public String getDisplayTemplate() {
        return displayTemplate;
    }

    @Override
    public TransactionResultResponse fromJson(final String json) {
        final TransactionResultResponse ob = new TransactionResultResponse();

        // Exceptions are swallowed, so malformed input returns a response holding only the fields
        // set before the failure; the rest stay null.
        try {
            final SafeJsonObject jObo = new SafeJsonObject(json);
            parseFields(jObo, ob);
            // A missing key falls back to an empty string for this text field and for
            // displayTemplate.
            ob.paymentToken = jObo.optString("paymentToken", "");
            // The JSON key is "extras" even though the field is additionalInfo. When it is
            // missing, "{}" is passed to the nested parser so an object is still built.
            ob.additionalInfo = new TransactionResultAdditionalInfo().fromJson(jObo.optString("extras", "{}"));
            ob.displayTemplate = jObo.optString("displayTemplate", "");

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
        // Keep this order in step with the Parcel constructor: parent state, token, additional
        // info, then display template.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeParcelable(this.additionalInfo, flags);
        dest.writeString(this.displayTemplate);
    }

    protected TransactionResultResponse(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.additionalInfo = in.readParcelable(TransactionResultAdditionalInfo.class.getClassLoader());
        this.displayTemplate = in.readString();
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<TransactionResultResponse> CREATOR = new Creator<TransactionResultResponse>() {
        @Override
        public TransactionResultResponse createFromParcel(Parcel source) {
            return new TransactionResultResponse(source);
        }

        @Override
        public TransactionResultResponse[] newArray(int size) {
            return new TransactionResultResponse[size];
        }
    };


}
