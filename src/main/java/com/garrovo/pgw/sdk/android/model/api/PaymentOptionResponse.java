/*
 * Parses a payment option response into a payment token, merchant, user, transaction and
 * configuration details, and a list of payment channel categories, and parcels the same data.
 * fromJson creates a new instance and reads the shared base-response fields first. It then hands
 * each nested JSON object as text to the matching model's fromJson, using "{}" when the key is
 * missing. Finally it sorts the categories by their natural order. Parcel write and read follow
 * one fixed order after the base class.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.ConfigurationInfo;
import com.garrovo.pgw.sdk.android.model.MerchantInfo;
import com.garrovo.pgw.sdk.android.model.PaymentChannelCategory;
import com.garrovo.pgw.sdk.android.model.TransactionInfo;
import com.garrovo.pgw.sdk.android.model.UserInfo;
import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;

public final class PaymentOptionResponse extends BaseResponse implements JsonModel<PaymentOptionResponse>, Parcelable
{
    private String paymentToken;
    private MerchantInfo merchantInfo;
    private UserInfo userInfo;
    private ArrayList<PaymentChannelCategory> channels;
    private TransactionInfo transactionInfo;
    private ConfigurationInfo configurationInfo;

    public PaymentOptionResponse() {
    }

    public ArrayList<PaymentChannelCategory> getChannels() {
        return channels;
    }

    public ConfigurationInfo getConfigurationInfo() {
        return configurationInfo;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public PaymentOptionResponse fromJson(String json) {
        PaymentOptionResponse result = new PaymentOptionResponse();
        try {
            SafeJsonObject jsonObject = new SafeJsonObject(json);
            BaseResponse.parseCommonParams(jsonObject, result);

            // Only the token is a plain string; the rest of the body is nested objects and one
            // array.
            result.paymentToken = jsonObject.optString("paymentToken", "");
            // JSON keys differ from field names: "merchantDetails", "userDetails",
            // "transactionDetails" and "configuration" feed merchantInfo, userInfo,
            // transactionInfo and configurationInfo.
            result.merchantInfo = new MerchantInfo().fromJson(jsonObject.optString("merchantDetails", "{}"));
            result.userInfo = new UserInfo().fromJson(jsonObject.optString("userDetails", "{}"));

            JSONArray jsonArray = jsonObject.optJSONArray("channelCategories");
            // The "channelCategories" array becomes the channels list of PaymentChannelCategory
            // objects.
            result.channels = JsonArrayParser.parse(jsonArray, this.channels, PaymentChannelCategory.class);

            result.transactionInfo = new TransactionInfo().fromJson(jsonObject.optString("transactionDetails", "{}"));
            result.configurationInfo = new ConfigurationInfo().fromJson(jsonObject.optString("configuration", "{}"));

            // Sorting comes last, so an exception thrown here still leaves every other field
            // assigned on the returned result.
            Collections.sort(result.channels);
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
        // The order here must match the parcel constructor: token, merchant, user, categories as a
        // typed list, transaction, then configuration.
        dest.writeString(this.paymentToken);
        dest.writeParcelable(this.merchantInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeTypedList(this.channels);
        dest.writeParcelable(this.transactionInfo, flags);
        dest.writeParcelable(this.configurationInfo, flags);
    }

    protected PaymentOptionResponse(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        // Each nested Parcelable is read with its own class's loader so the parcel can resolve its
        // concrete type.
        this.merchantInfo = in.readParcelable(MerchantInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.channels = in.createTypedArrayList(PaymentChannelCategory.CREATOR);
        this.transactionInfo = in.readParcelable(TransactionInfo.class.getClassLoader());
        this.configurationInfo = in.readParcelable(ConfigurationInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentOptionResponse> CREATOR = new Parcelable.Creator<PaymentOptionResponse>()
    {
        public PaymentOptionResponse createFromParcel(Parcel source) {
            return new PaymentOptionResponse(source);
        }

        public PaymentOptionResponse[] newArray(int size) {
            return new PaymentOptionResponse[size];
        }
    };
}
