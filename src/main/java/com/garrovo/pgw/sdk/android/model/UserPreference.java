/*
 * Holds a user's saved contact and regional settings, parsed from a JSON object and passed between
 * Android components as a Parcelable. fromJson builds a fresh instance from a JSON string and sets
 * any missing key to an empty string. The Parcel constructor and writeToParcel move the same seven
 * strings in one fixed order. Callers can only read the values: they come in through parsing or
 * unparceling and go out through getters.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class UserPreference implements JsonModel<UserPreference>, Parcelable {
    private String name;
    private String email;
    private String mobileNo;
    private String mobileNoPrefix;
    private String locale;
    private String currencyCode;
    private String countryCode;

    public UserPreference() {
    }

    @Override
    public String toJson() {
        // Returns null, so this model is built from JSON but is not turned back into it.
        return null;
    }

    @Override
    public UserPreference fromJson(String json) {
        // The receiver is left unchanged; a new object is filled and returned, so fromJson acts as
        // a factory that can be called on any instance.
        UserPreference UserPreference = new UserPreference();
        // If parsing fails, the exception is swallowed and the object comes back with the fields
        // set so far and null for the rest; a string that cannot be parsed at all yields all
        // nulls.
        try {
            SafeJsonObject j = new SafeJsonObject(json);
            UserPreference.name = j.optString("name", "");
            UserPreference.email = j.optString("email", "");
            UserPreference.mobileNo = j.optString("mobileNo", "");
            UserPreference.mobileNoPrefix = j.optString("mobileNoPrefix", "");
            UserPreference.locale = j.optString("locale", "");
            UserPreference.currencyCode = j.optString("currencyCode", "");
            UserPreference.countryCode = j.optString("countryCode", "");
        } catch (Exception ignored) {
        }
        return UserPreference;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getLocale() {
        return locale;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileNoPrefix() {
        return mobileNoPrefix;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing either order
     * without the other mixes up values, for example putting the email into name.
     */
    protected UserPreference(Parcel in) {
        name = in.readString();
        email = in.readString();
        mobileNo = in.readString();
        mobileNoPrefix = in.readString();
        locale = in.readString();
        currencyCode = in.readString();
        countryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mobileNo);
        dest.writeString(mobileNoPrefix);
        dest.writeString(locale);
        dest.writeString(currencyCode);
        dest.writeString(countryCode);
    }

    public static final Creator<UserPreference> CREATOR = new Creator<UserPreference>() {
        @Override
        public UserPreference createFromParcel(Parcel in) {
            return new UserPreference(in);
        }

        @Override
        public UserPreference[] newArray(int size) {
            return new UserPreference[size];
        }
    };

}
