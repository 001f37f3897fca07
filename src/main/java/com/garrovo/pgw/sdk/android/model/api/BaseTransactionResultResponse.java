/*
 * Holds the fields that transaction result responses share: channel, invoice number, result type,
 * data with a fallback, and an expiry timer with its description. A static helper fills these from
 * a parsed JSON object and then lets BaseResponse read its own fields, so subclasses can parse
 * into a new instance of their own type. Parceling writes the parent's fields first and these
 * seven after. The Parcel constructor reads them back in the same order.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

class BaseTransactionResultResponse extends BaseResponse implements Parcelable {
    private String channelCode;
    private String invoiceNo;
    private String type;
    private String data;
    private String fallbackData;
    private int expiryTimer;
    private String expiryDescription;

    public BaseTransactionResultResponse() {
        super();
    }

    /**
     * Static so that a subclass's fromJson can fill the instance it just created. Each missing
     * string key becomes "" and a missing expiryTimer becomes 0.
     */
    protected static void readTransactionResultFields(SafeJsonObject o, BaseTransactionResultResponse n) {
        try {
            n.channelCode = o.optString("channelCode", "");
            n.invoiceNo = o.optString("invoiceNo", "");
            n.type = o.optString("type", "");
            n.data = o.optString("data", "");
            n.fallbackData = o.optString("fallbackData", "");
            n.expiryTimer = o.optInt("expiryTimer", 0);
            n.expiryDescription = o.optString("expiryDescription", "");
            // Runs after this class's own fields inside the same try. If an earlier step throws,
            // the base fields are never read and the caught exception leaves them unset.
            BaseResponse.readBaseFields(o, n);
        } catch (Exception ignored) {
        }
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getData() {
        return data;
    }

    public String getExpiryDescription() {
        return expiryDescription;
    }

    public int getExpiryTimer() {
        return expiryTimer;
    }

    public String getFallbackData() {
        return fallbackData;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getType() {
        return type;
    }

    protected BaseTransactionResultResponse(Parcel in) {
        super(in);
        channelCode = in.readString();
        invoiceNo = in.readString();
        type = in.readString();
        data = in.readString();
        fallbackData = in.readString();
        // The int sits between the strings at the same position as in writeToParcel; moving one
        // without the other shifts every later value.
        expiryTimer = in.readInt();
        expiryDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(channelCode);
        dest.writeString(invoiceNo);
        dest.writeString(type);
        dest.writeString(data);
        dest.writeString(fallbackData);
        dest.writeInt(expiryTimer);
        dest.writeString(expiryDescription);
    }

    public static final Creator<BaseTransactionResultResponse> CREATOR = new Creator<BaseTransactionResultResponse>() {
        @Override
        public BaseTransactionResultResponse createFromParcel(Parcel in) {
            return new BaseTransactionResultResponse(in);
        }

        @Override
        public BaseTransactionResultResponse[] newArray(int size) {
            return new BaseTransactionResultResponse[size];
        }
    };
}
