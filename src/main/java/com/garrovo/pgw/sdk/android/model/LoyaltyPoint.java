package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The Class LoyaltyPoint.
 */
public final class LoyaltyPoint implements JsonModel<LoyaltyPoint>, Parcelable {

    /**
     * The provider id.
     */
    private String providerId;

    /**
     * The account no.
     */
    private String accountNo;

    /**
     * The account auth data.
     */
    private String accountAuthData;

    /**
     * The redeem amount.
     */
    private double redeemAmount;

    /**
     * The rewards.
     */
    private ArrayList<LoyaltyPointReward> rewards;

    /**
     * The payment scheme.
     */
    private String paymentScheme;

    /**
     * Instantiates a new loyalty point.
     */
    public LoyaltyPoint() {

        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LoyaltyPoint fromJson(final String json) {

        // Builds a new object rather than filling this one. A parse error leaves the fields not
        // yet read null or 0.
        final LoyaltyPoint obj = new LoyaltyPoint();
        try {

            // The provider id uses the key "providerID", with upper-case ID. toJson writes the
            // same key, so both places must change together.
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // providerId
            obj.providerId = jsonObj.optString("providerID", "");

            // accountNo
            obj.accountNo = jsonObj.optString("accountNo", "");

            // accountAuthData
            obj.accountAuthData = jsonObj.optString("accountAuthData", "");

            // redeemAmount
            obj.redeemAmount = jsonObj.optDouble("redeemAmount", 0.0);

            // rewards
            obj.rewards = JsonArrayParser.parseArray(jsonObj.optJSONArray("rewards"), this.rewards,
                            LoyaltyPointReward.class);

            // paymentScheme
            obj.paymentScheme = jsonObj.optString("paymentScheme", "");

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

        // Returns "" rather than null when building the JSON fails.
        String strJson = "";
        try {

            final SafeJsonObject jsonObj = new SafeJsonObject();

            // Put providerID
            jsonObj.put("providerID", this.providerId);

            // Put accountNo
            jsonObj.put("accountNo", this.accountNo);

            // Put accountAuthData
            jsonObj.put("accountAuthData", this.accountAuthData);

            // Put redeemAmount
            jsonObj.put("redeemAmount", this.redeemAmount);

            // Put rewards, skipping null entries
            final ArrayList<LoyaltyPointReward> rewardList = this.rewards;
            // rewards is always written, and an empty array stands in for a null or empty list.
            final JSONArray rewardsArray = new JSONArray();
            if (rewardList != null) {
                // A failure while converting rewards stops adding further entries. Those already
                // added are kept, and the outer object is still written.
                try {
                    if (rewardList.size() != 0) {
                        for (final Object reward : rewardList) {
                            // Null entries are skipped, so the array can be shorter than the list.
                            if (reward != null) {
                                rewardsArray.put(new SafeJsonObject(reward).toJsonObject());
                            }
                        }
                    }
                } catch (final Exception e) { // NOSONAR
                    // Do nothing.
                }
            }
            jsonObj.put("rewards", rewardsArray);

            strJson = jsonObj.toString();

        } catch (final Exception e) { // NOSONAR
            // Do nothing.
        }
        return strJson;
    }

    /**
     * Gets the account auth data.
     *
     * @return the account auth data
     */
    public String getAccountAuthData() {

        return this.accountAuthData;
    }

    /**
     * Gets the account no.
     *
     * @return the account no
     */
    public String getAccountNo() {

        return this.accountNo;
    }

    /**
     * Gets the payment scheme.
     *
     * @return the payment scheme
     */
    public String getPaymentScheme() {

        return this.paymentScheme;
    }

    /**
     * Gets the provider id.
     *
     * @return the provider id
     */
    public String getProviderId() {

        return this.providerId;
    }

    /**
     * Gets the redeem amount.
     *
     * @return the redeem amount
     */
    public double getRedeemAmount() {

        return this.redeemAmount;
    }

    /**
     * Gets the rewards.
     *
     * @return the rewards
     */
    public ArrayList<LoyaltyPointReward> getRewards() {

        // Returns the held list itself, so changes to it change this object.
        return this.rewards;
    }

    /**
     * Sets the account auth data.
     *
     * @param accountAuthData the new account auth data
     */
    public void setAccountAuthData(final String accountAuthData) {

        this.accountAuthData = accountAuthData;
    }

    /**
     * Sets the account no.
     *
     * @param accountNo the new account no
     */
    public void setAccountNo(final String accountNo) {

        this.accountNo = accountNo;
    }

    /**
     * Sets the provider id.
     *
     * @param providerId the new provider id
     */
    public void setProviderId(final String providerId) {

        this.providerId = providerId;
    }

    /**
     * Sets the redeem amount.
     *
     * @param redeemAmount the new redeem amount
     */
    public void setRedeemAmount(final double redeemAmount) {

        this.redeemAmount = redeemAmount;
    }

    /**
     * Sets the rewards.
     *
     * @param rewards the new rewards
     */
    public void setRewards(final ArrayList<LoyaltyPointReward> rewards) {

        this.rewards = rewards;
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
        // This is the Parcel layout. The Parcel constructor must read the same fields in this
        // order.
        dest.writeString(this.providerId);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountAuthData);
        dest.writeDouble(this.redeemAmount);
        // A null list is written so that createTypedArrayList reads it back as null, so null
        // survives the round trip.
        dest.writeTypedList(this.rewards);
        dest.writeString(this.paymentScheme);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<LoyaltyPoint> CREATOR = new Parcelable.Creator<LoyaltyPoint>() {
        public LoyaltyPoint createFromParcel(final Parcel source) {
            return new LoyaltyPoint(source);
        }

        public LoyaltyPoint[] newArray(final int size) {
            return new LoyaltyPoint[size];
        }
    };

    /**
     * Instantiates a new loyalty point.
     *
     * @param in the in
     */
    protected LoyaltyPoint(final Parcel in) {
        this.providerId = in.readString();
        this.accountNo = in.readString();
        this.accountAuthData = in.readString();
        this.redeemAmount = in.readDouble();
        // Each entry is rebuilt by LoyaltyPointReward.CREATOR, so it depends on
        // LoyaltyPointReward's own write and read order staying in step.
        this.rewards = in.createTypedArrayList(LoyaltyPointReward.CREATOR);
        this.paymentScheme = in.readString();
    }
}
