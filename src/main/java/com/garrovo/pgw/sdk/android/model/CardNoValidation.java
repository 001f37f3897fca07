/*
 * Describes card-number validation rules, made up of a list of prefixes, a regex and a Luhn-check
 * flag. The rules are parsed from JSON and passed between Android components as a Parcelable.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

public final class CardNoValidation implements JsonModel<CardNoValidation>, Parcelable {

    private ArrayList<String> prefixes;
    private String regex;
    private boolean luhn;

    public static final Creator<CardNoValidation>
        CREATOR = new Creator<CardNoValidation>() {
            @Override
            public CardNoValidation createFromParcel(Parcel in) {
                return new CardNoValidation(in);
            }

            @Override
            public CardNoValidation[] newArray(int size) {
                return new CardNoValidation[size];
            }
        };

    public CardNoValidation() {
    }

    /**
     * Field order here must mirror writeToParcel: a string list, then a string, then one byte for
     * the boolean.
     */
    protected CardNoValidation(Parcel in) {
        prefixes = in.createStringArrayList();
        regex = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever emits 1 or 0.
        luhn = in.readByte() != 0;
    }

    public ArrayList<String> getPrefixes() {
        return prefixes;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isLuhn() {
        return luhn;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Fills a new instance instead of the receiver. The prefixes list comes from JsonArrayParser,
     * regex defaults to an empty string, and luhn defaults to true when its key is absent.
     */
    @Override
    public CardNoValidation fromJson(String json) {
        CardNoValidation cardNo = new CardNoValidation();

        // If anything in this block throws, fields not yet assigned keep their Java defaults, so
        // luhn ends up false and regex null rather than the JSON fallbacks.
        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            cardNo.prefixes = JsonArrayParser.toStringList(safeJsonObj.optJSONArray("prefixes"), prefixes);
            cardNo.regex = safeJsonObj.optString("regex", "");
            cardNo.luhn = safeJsonObj.optBoolean("luhn", true);
        } catch (Exception ignored) {
        }

        return cardNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(prefixes);
        dest.writeString(regex);
        dest.writeByte((byte) (luhn ? 1 : 0));
    }

}
