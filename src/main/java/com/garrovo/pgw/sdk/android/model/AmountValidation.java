/*
 * Holds a min/max pair of doubles that is read from JSON and carried between Android components as
 * a Parcelable. fromJson produces the values, and the parcel methods copy them in a fixed order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class AmountValidation implements JsonModel<AmountValidation>, Parcelable {

    private double min;
    private double max;

    public static final Creator<AmountValidation>
        CREATOR = new Creator<AmountValidation>() {
            @Override
            public AmountValidation createFromParcel(Parcel in) {
                return new AmountValidation(in);
            }

            @Override
            public AmountValidation[] newArray(int size) {
                return new AmountValidation[size];
            }
        };

    public AmountValidation() {
    }

    /**
     * Reads min then max, matching the write order in writeToParcel; swapping either side would
     * silently exchange the two bounds.
     */
    protected AmountValidation(Parcel in) {
        min = in.readDouble();
        max = in.readDouble();
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Returns a new object and leaves the receiver untouched. A missing key yields 0, and if
     * parsing throws both bounds stay at the field default 0.0, so an input of {} gives min 0 and
     * max 0.
     */
    @Override
    public AmountValidation fromJson(String json) {
        AmountValidation amountValidation = new AmountValidation();

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            amountValidation.min = safeJsonObj.optDouble("min", 0D);
            amountValidation.max = safeJsonObj.optDouble("max", 0D);
        } catch (Exception ignored) {
        }

        return amountValidation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(min);
        dest.writeDouble(max);
    }

}
