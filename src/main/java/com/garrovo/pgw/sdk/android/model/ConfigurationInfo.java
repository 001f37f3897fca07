/*
 * Top-level configuration model that pairs a payment configuration with a notification
 * configuration. fromJson hands each JSON sub-object to the matching model's fromJson, and
 * parceling nests both as Parcelables.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class ConfigurationInfo implements JsonModel<ConfigurationInfo>, Parcelable {

    private PaymentConfiguration payment;
    private PaymentNotification notification;

    public static final Creator<ConfigurationInfo>
        CREATOR = new Creator<ConfigurationInfo>() {
            @Override
            public ConfigurationInfo createFromParcel(Parcel in) {
                return new ConfigurationInfo(in);
            }

            @Override
            public ConfigurationInfo[] newArray(int size) {
                return new ConfigurationInfo[size];
            }
        };

    public ConfigurationInfo() {
    }

    /**
     * Reads payment before notification, the same order writeToParcel writes them. Each class
     * loader lets the nested CREATOR be found.
     */
    protected ConfigurationInfo(Parcel in) {
        payment = in.readParcelable(PaymentConfiguration.class.getClassLoader());
        notification = in.readParcelable(PaymentNotification.class.getClassLoader());
    }

    public PaymentConfiguration getPayment() {
        return payment;
    }

    public PaymentNotification getNotification() {
        return notification;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Builds a fresh object. Each absent section key becomes "{}" so the nested parser still runs,
     * and if the outer parse throws, both sections stay null.
     */
    @Override
    public ConfigurationInfo fromJson(String json) {
        ConfigurationInfo configurationInfo = new ConfigurationInfo();

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            configurationInfo.payment = new PaymentConfiguration().fromJson(safeJsonObj.optString("payment", "{}"));
            configurationInfo.notification = new PaymentNotification().fromJson(safeJsonObj.optString("notification", "{}"));
        } catch (Exception ignored) {
        }

        return configurationInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name along with the data, and readParcelable uses it
        // with the given class loader to pick the creator.
        dest.writeParcelable(payment, flags);
        dest.writeParcelable(notification, flags);
    }

}
