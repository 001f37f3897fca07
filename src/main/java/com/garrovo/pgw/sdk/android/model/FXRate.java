/*
 * Represents one foreign-exchange option with its display order, id, name, icon, amount, rate and
 * currency code. It is read from JSON, passed between components as a Parcelable, and ordered by
 * sequence number so rate lists can be sorted for display.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class FXRate implements JsonModel<FXRate>, Parcelable, Comparable {

    private int sequenceNo;
    private String id;
    private String name;
    private String iconUrl;
    private String amount;
    private double fx;
    private String currencyCode;

    public static final Creator<FXRate>
        CREATOR = new Creator<FXRate>() {
            @Override
            public FXRate createFromParcel(Parcel in) {
                return new FXRate(in);
            }

            @Override
            public FXRate[] newArray(int size) {
                return new FXRate[size];
            }
        };

    public FXRate() {
    }

    /**
     * Reads an int, four strings, a double and then a string, mirroring writeToParcel. The amount
     * is kept as a string while the rate is a double, so the two use different read calls.
     */
    protected FXRate(Parcel in) {
        sequenceNo = in.readInt();
        id = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        amount = in.readString();
        fx = in.readDouble();
        currencyCode = in.readString();
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAmount() {
        return amount;
    }

    public double getFX() {
        return fx;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Fills a new FXRate, not the receiver. Missing keys fall back to 0 for sequenceNo and fx and
     * to an empty string for the text fields, and a failure part-way leaves the remaining text
     * fields null.
     */
    @Override
    public FXRate fromJson(String json) {
        FXRate fx = new FXRate();

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            fx.sequenceNo = safeJsonObj.optInt("sequenceNo", 0);
            fx.id = safeJsonObj.optString("id", "");
            fx.name = safeJsonObj.optString("name", "");
            fx.iconUrl = safeJsonObj.optString("iconUrl", "");
            fx.amount = safeJsonObj.optString("amount", "");
            fx.fx = safeJsonObj.optDouble("fx", 0);
            fx.currencyCode = safeJsonObj.optString("currencyCode", "");
        } catch (Exception ignored) {
        }

        return fx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequenceNo);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(amount);
        dest.writeDouble(fx);
        dest.writeString(currencyCode);
    }


    /**
     * Ascending by sequenceNo via subtraction: rates numbered 2 and 5 compare as -3, so the first
     * sorts earlier. Passing anything other than an FXRate makes the cast throw
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        FXRate otherFxRate = (FXRate) other;
        return this.getSequenceNo() - otherFxRate.getSequenceNo();
    }

}
