/*
 * Parses the reply to a user preference request. fromJson fills the inherited fields via
 * parseFields, then the payment token and the user info held in the nested "user" object. The same
 * fields are carried across Parcel, parent state first.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.UserPreferenceInfo;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type User preference response.
 */
public final class UserPreferenceResponse extends BaseResponse implements JsonModel<UserPreferenceResponse>, Parcelable {

    private String paymentToken;
    /**
     * Filled from the reply's "user" key rather than a key named info.
     */
    private UserPreferenceInfo info;

    /**
     * Instantiates a new User preference response.
     */
    public UserPreferenceResponse() {

    }

    /**
     * Get payment token string.
     *
     * @return the string
     */
    public String getPaymentToken() {
        return paymentToken;
    }

    /**
     * Get info user preference info.
     *
     * @return the user preference info
     */
    public UserPreferenceInfo getInfo() {
        return info;
    }

    @Override
    public UserPreferenceResponse fromJson(final String json) {
        final UserPreferenceResponse ob = new UserPreferenceResponse();

        // Errors are swallowed, so fields past the point of failure stay null.
        try {
            final SafeJsonObject jObo = new SafeJsonObject(json);
            parseFields(jObo, ob);
            ob.paymentToken = jObo.optString("paymentToken", "");
            // When "user" is absent, the nested parser still receives "{}" and builds an info
            // object.
            ob.info = new UserPreferenceInfo().fromJson(jObo.optString("user", "{}"));

        } catch (final Exception ignored) {

        }

        return ob;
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
        // Must mirror the Parcel constructor: parent state, then token, then info.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeParcelable(this.info, flags);
    }

    protected UserPreferenceResponse(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        this.info = in.readParcelable(UserPreferenceInfo.class.getClassLoader());
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<UserPreferenceResponse> CREATOR = new Creator<UserPreferenceResponse>() {
        @Override
        public UserPreferenceResponse createFromParcel(Parcel source) {
            return new UserPreferenceResponse(source);
        }

        @Override
        public UserPreferenceResponse[] newArray(int size) {
            return new UserPreferenceResponse[size];
        }
    };


}
