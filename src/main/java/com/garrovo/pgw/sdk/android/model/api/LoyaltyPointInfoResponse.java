/*
 * Parses a loyalty point info response from JSON and carries it between Android components as a
 * parcel. fromJson builds a fresh instance instead of filling the receiver. It reads the shared
 * base-response fields first, then the provider details and terms, then a rewards array, which it
 * sorts by LoyaltyPointReward's natural order. The parcel write and the parcel constructor move
 * the same fields in the same order, base class first.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.LoyaltyPointReward;
import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;

public final class LoyaltyPointInfoResponse extends BaseResponse implements JsonModel<LoyaltyPointInfoResponse>, Parcelable
{
    private String providerId;
    private String referenceId;
    private String providerName;
    private String providerType;
    private String paymentToken;
    private String terms;
    private ArrayList<LoyaltyPointReward> rewards;

    public LoyaltyPointInfoResponse() {
    }

    public String getProviderId() {
        return providerId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getTerms() {
        return terms;
    }

    public ArrayList<LoyaltyPointReward> getRewards() {
        return rewards;
    }

    @Override
    public LoyaltyPointInfoResponse fromJson(String json) {
        // The returned object is new; the instance fromJson is called on is left unchanged.
        LoyaltyPointInfoResponse result = new LoyaltyPointInfoResponse();
        try {
            SafeJsonObject jsonObject = new SafeJsonObject(json);
            // Common fields are parsed before anything else, so they are already set on result
            // even if a later step throws and is caught.
            BaseResponse.parseCommonParams(jsonObject, result);

            // Each string field falls back to "" when its key is absent, so after a successful
            // parse these getters give "" rather than null.
            result.paymentToken = jsonObject.optString("paymentToken", "");
            result.providerId = jsonObject.optString("providerID", "");
            result.providerName = jsonObject.optString("providerName", "");
            result.providerType = jsonObject.optString("providerType", "");
            result.referenceId = jsonObject.optString("referenceID", "");
            result.terms = jsonObject.optString("terms", "");

            // Rewards come from the "rewards" array, and JsonArrayParser turns its entries into
            // LoyaltyPointReward objects.
            JSONArray jsonArray = jsonObject.optJSONArray("rewards");
            result.rewards = JsonArrayParser.parse(jsonArray, this.rewards, LoyaltyPointReward.class);

            // Sorting requires the reward type to be Comparable. It runs last, so an exception
            // here still leaves every field above assigned on the returned result.
            Collections.sort(result.rewards);
        } catch (Exception e) {
        }
        return result;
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
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeString(this.providerId);
        dest.writeString(this.providerName);
        dest.writeString(this.providerType);
        dest.writeString(this.referenceId);
        dest.writeString(this.terms);
        // Written as a typed list and rebuilt in the parcel constructor with
        // LoyaltyPointReward.CREATOR, so the element type must stay Parcelable.
        dest.writeTypedList(this.rewards);
    }

    /**
     * Mirrors writeToParcel field for field; a new field must be added at the same position in
     * both.
     */
    protected LoyaltyPointInfoResponse(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.providerId = in.readString();
        this.providerName = in.readString();
        this.providerType = in.readString();
        this.referenceId = in.readString();
        this.terms = in.readString();
        this.rewards = in.createTypedArrayList(LoyaltyPointReward.CREATOR);
    }

    public static final Parcelable.Creator<LoyaltyPointInfoResponse> CREATOR = new Parcelable.Creator<LoyaltyPointInfoResponse>()
    {
        public LoyaltyPointInfoResponse createFromParcel(Parcel source) {
            return new LoyaltyPointInfoResponse(source);
        }

        public LoyaltyPointInfoResponse[] newArray(int size) {
            return new LoyaltyPointInfoResponse[size];
        }
    };
}
