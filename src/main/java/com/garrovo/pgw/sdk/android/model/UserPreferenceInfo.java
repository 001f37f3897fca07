/*
 * Combines a user's preference record with the list of payment channels offered to them, both
 * parsed from one JSON object. The nested "preference" object goes to UserPreference.fromJson. The
 * "paymentChannels" array becomes UserPreferencePaymentChannel objects, which are then sorted by
 * sequence number. Both parts go through a Parcel in the order they are written.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;
import java.util.Collections;

public final class UserPreferenceInfo implements JsonModel<UserPreferenceInfo>, Parcelable {
    private UserPreference preference;
    private ArrayList<UserPreferencePaymentChannel> channels;

    public UserPreferenceInfo() {
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public UserPreferenceInfo fromJson(String json) {
        UserPreferenceInfo UserPreferenceInfo = new UserPreferenceInfo();
        try {
            SafeJsonObject j = new SafeJsonObject(json);
            // A missing "preference" key falls back to "{}", so an empty UserPreference with blank
            // strings is stored instead of null.
            UserPreferenceInfo.preference = (new UserPreference()).fromJson(j.optString("preference", "{}"));
            UserPreferenceInfo.channels = JsonArrayParser.parseArray(j.optJSONArray("paymentChannels"), channels, UserPreferencePaymentChannel.class);
            // Sorts in ascending sequenceNo order through the channel's compareTo, so channels
            // numbered 3, 1, 2 end up as 1, 2, 3. An exception here is swallowed and the earlier
            // fields stay set.
            Collections.sort(UserPreferenceInfo.channels);
        } catch (Exception ignored) {
        }
        return UserPreferenceInfo;
    }

    public ArrayList<UserPreferencePaymentChannel> getChannels() {
        return channels;
    }

    public UserPreference getPreference() {
        return preference;
    }

    protected UserPreferenceInfo(Parcel in) {
        // The nested preference must be read before the channel list because writeToParcel writes
        // it first.
        preference = in.readParcelable(UserPreference.class.getClassLoader());
        channels = in.createTypedArrayList(UserPreferencePaymentChannel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(preference, flags);
        dest.writeTypedList(channels);
    }

    public static final Creator<UserPreferenceInfo> CREATOR = new Creator<UserPreferenceInfo>() {
        @Override
        public UserPreferenceInfo createFromParcel(Parcel in) {
            return new UserPreferenceInfo(in);
        }

        @Override
        public UserPreferenceInfo[] newArray(int size) {
            return new UserPreferenceInfo[size];
        }
    };

}
