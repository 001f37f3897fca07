/*
 * Builds the JSON body of a loyalty point info request and carries the same fields through Android
 * parcels. toJson first turns the card number and expiry into a secure pay token through
 * SecurePaySDK. It then writes that token alongside the payment token, the provider and reference
 * IDs and the shared base-request parameters. The raw card fields are never put into the JSON;
 * they stay on the object and travel in the parcel. Parceling writes base-class state first, then
 * this class's fields, and the parcel constructor reads them back in that same order.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.core.PGWSDK;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;
import com.garrovo.pgw.sdk.android.securepay.Payload;
import com.garrovo.pgw.sdk.android.securepay.SecurePaySDK;

public final class LoyaltyPointInfoRequest extends BaseRequest implements JsonModel<LoyaltyPointInfoRequest>, Parcelable
{
    /**
     * Set by the public constructor and sent unchanged as "paymentToken".
     */
    private String paymentToken;
    private String providerId;
    private String referenceId;
    private String cardNo;
    /**
     * Expiry values are plain ints with no range check here; if never set they stay 0 and are
     * tokenised as 0.
     */
    private int expiryMonth;
    private int expiryYear;

    public LoyaltyPointInfoRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    @Override
    public LoyaltyPointInfoRequest fromJson(String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Both results start empty, so a failure in either try block below still returns a string:
        // an empty token inside the JSON, or an empty body overall.
        String callBack = "";
        String securePayToken = "";
        try {
            // Uses the SDK instance held by PGWSDK; when that is null, a new SecurePaySDK is built
            // for the configured API environment and used only for this call, not stored back.
            SecurePaySDK securePaySDK = PGWSDK.getInstance().getSecurePaySDK();

            if(securePaySDK == null) {
                securePaySDK = new SecurePaySDK(PGWSDK.getInstance().getPGWSDKParams().getAPIEnvironment().getSecurePayAPIEnvironment());
            }

            Payload payload = new Payload();
            // A null card number reaches the tokeniser as "" rather than null.
            payload.setCardNo(this.cardNo == null ? "" : this.cardNo);
            payload.setExpiryMonth(this.expiryMonth);
            payload.setExpiryYear(this.expiryYear);

            // If anything in this block throws, including the fallback construction,
            // securePayToken remains "" and the request body is still built below.
            securePayToken = securePaySDK.token(payload);
        } catch (Exception ex) {
        }

        try {
            SafeJsonObject safeJsonObject = new SafeJsonObject();

            safeJsonObject.put("paymentToken", this.paymentToken);
            // Wire keys spell the IDs as "providerID" and "referenceID", unlike the field names.
            safeJsonObject.put("providerID", this.providerId);
            safeJsonObject.put("referenceID", this.referenceId);

            safeJsonObject.put("securePayToken", securePayToken);

            // Adds the parameters BaseRequest shares across requests into the same JSON object.
            this.addCommonParams(safeJsonObject);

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
        // Base-class state goes first and the parcel constructor calls super(in) first to match;
        // any change to the order of writes here must be mirrored there.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeString(this.providerId);
        dest.writeString(this.referenceId);
        dest.writeString(this.cardNo);
        dest.writeInt(this.expiryMonth);
        dest.writeInt(this.expiryYear);
    }

    protected LoyaltyPointInfoRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.providerId = in.readString();
        this.referenceId = in.readString();
        this.cardNo = in.readString();
        this.expiryMonth = in.readInt();
        this.expiryYear = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<LoyaltyPointInfoRequest> CREATOR = new Parcelable.Creator<LoyaltyPointInfoRequest>()
    {
        public LoyaltyPointInfoRequest createFromParcel(Parcel source) {
            return new LoyaltyPointInfoRequest(source);
        }

        public LoyaltyPointInfoRequest[] newArray(int size) {
            return new LoyaltyPointInfoRequest[size];
        }
    };

    private LoyaltyPointInfoRequest() {
    }
}
