/*
 * Holds a saved customer payment token with its account and display details, all stored as
 * strings. fromJson reads them from JSON, and the parcel constructor and writeToParcel copy them
 * in one fixed order so the object can pass between Android components.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class CustomerTokenInfo implements JsonModel<CustomerTokenInfo>, Parcelable {

    private String channelCode;
    private String token;
    private String accountNo;
    private String expiry;
    private String name;
    private String email;
    private String status;
    private String iconUrl;
    private String logoUrl;
    private String cardBrand;

    public static final Creator<CustomerTokenInfo>
        CREATOR = new Creator<CustomerTokenInfo>() {
            @Override
            public CustomerTokenInfo createFromParcel(Parcel in) {
                return new CustomerTokenInfo(in);
            }

            @Override
            public CustomerTokenInfo[] newArray(int size) {
                return new CustomerTokenInfo[size];
            }
        };

    /**
     * The no-argument constructor leaves every field null until fromJson or the parcel constructor
     * fills a new object.
     */
    public CustomerTokenInfo() {
    }

    /**
     * The ten reads follow the exact sequence of writeToParcel. Because all of them are strings, a
     * mismatched order would not fail; it would silently put values in the wrong fields, for
     * example the token read into channelCode.
     */
    protected CustomerTokenInfo(Parcel in) {
        channelCode = in.readString();
        token = in.readString();
        accountNo = in.readString();
        expiry = in.readString();
        name = in.readString();
        email = in.readString();
        status = in.readString();
        iconUrl = in.readString();
        logoUrl = in.readString();
        cardBrand = in.readString();
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getToken() {
        return token;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getStatus() {
        return status;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Returns a new instance and never mutates the receiver. Every absent key becomes an empty
     * string, so a parsed object with no keys has ten empty strings, not nulls.
     */
    @Override
    public CustomerTokenInfo fromJson(String json) {
        CustomerTokenInfo customerTokenInfo = new CustomerTokenInfo();

        // If SafeJsonObject construction or any read throws, the exception is dropped and the
        // fields not yet reached stay null, so callers can see a mix of empty strings and nulls.
        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            customerTokenInfo.channelCode = safeJsonObj.optString("channelCode", "");
            customerTokenInfo.token = safeJsonObj.optString("token", "");
            customerTokenInfo.accountNo = safeJsonObj.optString("accountNo", "");
            customerTokenInfo.expiry = safeJsonObj.optString("expiry", "");
            customerTokenInfo.name = safeJsonObj.optString("name", "");
            customerTokenInfo.email = safeJsonObj.optString("email", "");
            customerTokenInfo.status = safeJsonObj.optString("status", "");
            customerTokenInfo.iconUrl = safeJsonObj.optString("iconUrl", "");
            customerTokenInfo.logoUrl = safeJsonObj.optString("logoUrl", "");
            customerTokenInfo.cardBrand = safeJsonObj.optString("cardBrand", "");
        } catch (Exception ignored) {
        }

        return customerTokenInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this sequence, including adding a field, must be made identically in the
     * Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelCode);
        dest.writeString(token);
        dest.writeString(accountNo);
        dest.writeString(expiry);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(status);
        dest.writeString(iconUrl);
        dest.writeString(logoUrl);
        dest.writeString(cardBrand);
    }

}
