/*
 * Holds a payment token plus platform and recipient details, serialises them with the shared
 * base-request parameters into a JSON body, and moves them through Android parcels. The token is
 * fixed by the public constructor. The other three fields are set afterwards through setters and
 * may still be null when toJson runs.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class PaymentNotificationRequest extends BaseRequest implements JsonModel<PaymentNotificationRequest>, Parcelable
{
    private String paymentToken;
    private String platform;
    private String recipientId;
    private String recipientName;

    /**
     * This is the only public constructor, so every caller-built request carries a payment token,
     * which is still null if null is passed.
     */
    public PaymentNotificationRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @Override
    public PaymentNotificationRequest fromJson(String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Stays "" if building the JSON throws, so callers get an empty string instead of an
        // exception.
        String callBack = "";
        try {
            SafeJsonObject safeJsonObject = new SafeJsonObject();

            safeJsonObject.put("paymentToken", this.paymentToken);

            // Base-request parameters are added to the same object between the token and the
            // recipient fields.
            this.addCommonParams(safeJsonObject);

            safeJsonObject.put("platform", this.platform);
            // The wire key is "recipientID" while the field is recipientId.
            safeJsonObject.put("recipientID", this.recipientId);
            safeJsonObject.put("recipientName", this.recipientName);

            callBack = safeJsonObject.toString();
        } catch (Exception e) {
        }
        return callBack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state comes first; the parcel constructor then reads token, platform,
        // recipient ID and recipient name in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeString(this.platform);
        dest.writeString(this.recipientId);
        dest.writeString(this.recipientName);
    }

    protected PaymentNotificationRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.platform = in.readString();
        this.recipientId = in.readString();
        this.recipientName = in.readString();
    }

    public static final Parcelable.Creator<PaymentNotificationRequest> CREATOR = new Parcelable.Creator<PaymentNotificationRequest>()
    {
        public PaymentNotificationRequest createFromParcel(Parcel source) {
            return new PaymentNotificationRequest(source);
        }

        public PaymentNotificationRequest[] newArray(int size) {
            return new PaymentNotificationRequest[size];
        }
    };

    private PaymentNotificationRequest() {
    }
}
