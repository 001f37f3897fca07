/*
 * Request filter carrying a single token. It is built with setToken, serialized with toJson, and
 * passed between components as a Parcelable.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class InfoFilter implements JsonModel<InfoFilter>, Parcelable {

    /**
     * Starts as an empty string so a fresh filter has a non-null token.
     */
    private String token = "";

    public static final Creator<InfoFilter>
        CREATOR = new Creator<InfoFilter>() {
            @Override
            public InfoFilter createFromParcel(Parcel in) {
                return new InfoFilter(in);
            }

            @Override
            public InfoFilter[] newArray(int size) {
                return new InfoFilter[size];
            }
        };

    public InfoFilter() {
    }

    protected InfoFilter(Parcel in) {
        token = in.readString();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Serializes only the token field. If building the object throws, the exception is swallowed
     * and an empty string is returned, so callers get "" rather than null.
     */
    @Override
    public String toJson() {
        String strJson = "";

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject();

            safeJsonObj.put("token", this.token);

            strJson = safeJsonObj.toString();
        } catch (Exception ignored) {
        }

        return strJson;
    }

    @Override
    public InfoFilter fromJson(String json) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

}
