/*
 * Describes one payment channel in a user's preference: its display name, grouping codes and image
 * links, plus a sequence number that sets its place in a list. fromJson fills a new instance from
 * JSON, using 0 or an empty string for missing keys. The Parcel constructor and writeToParcel copy
 * the seven fields in one order. compareTo orders channels by sequence number so lists of them can
 * be sorted.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class UserPreferencePaymentChannel implements JsonModel<UserPreferencePaymentChannel>, Parcelable, Comparable {
    /**
     * Position key used by compareTo; it is 0 when the JSON has no "sequenceNo".
     */
    private int sequenceNo;
    private String name;
    private String categoryCode;
    private String groupCode;
    private String channelCode;
    private String iconUrl;
    private String logoUrl;
    public UserPreferencePaymentChannel() {
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public UserPreferencePaymentChannel fromJson(String json) {
        // A new object is built and returned; the receiver only serves to reach this method and is
        // left untouched.
        UserPreferencePaymentChannel UserPreferencePaymentChannel = new UserPreferencePaymentChannel();
        // Any exception during parsing is swallowed, so earlier fields keep their parsed values
        // and later ones stay null.
        try {
            SafeJsonObject j = new SafeJsonObject(json);
            UserPreferencePaymentChannel.sequenceNo = j.optInt("sequenceNo", 0);
            UserPreferencePaymentChannel.name = j.optString("name", "");
            UserPreferencePaymentChannel.categoryCode = j.optString("categoryCode", "");
            UserPreferencePaymentChannel.groupCode = j.optString("groupCode", "");
            UserPreferencePaymentChannel.channelCode = j.optString("channelCode", "");
            UserPreferencePaymentChannel.iconUrl = j.optString("iconUrl", "");
            UserPreferencePaymentChannel.logoUrl = j.optString("logoUrl", "");
        } catch (Exception ignored) {
        }
        return UserPreferencePaymentChannel;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    protected UserPreferencePaymentChannel(Parcel in) {
        // The int is read first because writeToParcel writes it first; the six strings then follow
        // in the same order.
        sequenceNo = in.readInt();
        name = in.readString();
        categoryCode = in.readString();
        groupCode = in.readString();
        channelCode = in.readString();
        iconUrl = in.readString();
        logoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequenceNo);
        dest.writeString(name);
        dest.writeString(categoryCode);
        dest.writeString(groupCode);
        dest.writeString(channelCode);
        dest.writeString(iconUrl);
        dest.writeString(logoUrl);
    }

    public static final Creator<UserPreferencePaymentChannel> CREATOR = new Creator<UserPreferencePaymentChannel>() {
        @Override
        public UserPreferencePaymentChannel createFromParcel(Parcel in) {
            return new UserPreferencePaymentChannel(in);
        }

        @Override
        public UserPreferencePaymentChannel[] newArray(int size) {
            return new UserPreferencePaymentChannel[size];
        }
    };

    @Override
    public int compareTo(Object another) {
        // Returns the difference of the two sequence numbers, so comparing 5 with 2 gives 3 and
        // this channel sorts after the other. The argument is cast without a check, so comparing
        // with any other type throws ClassCastException.
        return this.getSequenceNo() - ((UserPreferencePaymentChannel) another).getSequenceNo();
    }

}
