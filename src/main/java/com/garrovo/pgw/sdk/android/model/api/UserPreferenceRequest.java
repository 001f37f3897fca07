/*
 * Builds the request for a user's stored preferences. Besides the fields addCommonParams adds, it
 * carries only a payment token. toJson sends these as JSON, and Parcel support writes the parent
 * state, then the token.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type User preference request.
 */
public final class UserPreferenceRequest extends BaseRequest implements JsonModel<UserPreferenceRequest>, Parcelable {

    /**
     * Private, so outside code must use the token constructor; the Parcel path goes through the
     * protected constructor instead.
     */
    private UserPreferenceRequest() {
    }

    private String paymentToken;

    /**
     * Instantiates a new User preference request.
     *
     * @param paymentToken the {@code String} payment token
     */
    public UserPreferenceRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public UserPreferenceRequest fromJson(final String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Any exception gives an empty string instead of partial JSON.
        try {
            final SafeJsonObject jObo = new SafeJsonObject();
            jObo.put("paymentToken", this.paymentToken);

            addCommonParams(jObo);

            return jObo.toString();

        } catch (final Exception ignored) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the parent state with super(in) before the token, matching
        // this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
    }

    protected UserPreferenceRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<UserPreferenceRequest> CREATOR = new Creator<UserPreferenceRequest>() {
        @Override
        public UserPreferenceRequest createFromParcel(Parcel source) {
            return new UserPreferenceRequest(source);
        }

        @Override
        public UserPreferenceRequest[] newArray(int size) {
            return new UserPreferenceRequest[size];
        }
    };


}
