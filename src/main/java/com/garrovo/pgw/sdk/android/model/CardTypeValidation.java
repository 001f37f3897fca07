/*
 * Models one card type, with its display order, name, number prefixes, regex and icon URL. It is
 * read from JSON, sent as a Parcelable, and sortable by sequence number so a list of types can be
 * shown in a fixed order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

public final class CardTypeValidation implements JsonModel<CardTypeValidation>, Parcelable, Comparable {

    private int sequenceNo;
    private String name;
    private ArrayList<String> prefixes;
    private String regex;
    private String iconUrl;

    public static final Creator<CardTypeValidation>
        CREATOR = new Creator<CardTypeValidation>() {
            @Override
            public CardTypeValidation createFromParcel(Parcel in) {
                return new CardTypeValidation(in);
            }

            @Override
            public CardTypeValidation[] newArray(int size) {
                return new CardTypeValidation[size];
            }
        };

    public CardTypeValidation() {
    }

    /**
     * Reads an int, a string, a string list, a string and a string, in exactly the order
     * writeToParcel writes them; adding a field means changing both methods together.
     */
    protected CardTypeValidation(Parcel in) {
        sequenceNo = in.readInt();
        name = in.readString();
        prefixes = in.createStringArrayList();
        regex = in.readString();
        iconUrl = in.readString();
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPrefixes() {
        return prefixes;
    }

    public String getRegex() {
        return regex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * Returns a new instance populated from the JSON. Missing keys fall back to 0 or an empty
     * string, and a failure part-way leaves the later fields null.
     */
    @Override
    public CardTypeValidation fromJson(String json) {
        CardTypeValidation cardType = new CardTypeValidation();

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            cardType.sequenceNo = safeJsonObj.optInt("sequenceNo", 0);
            cardType.name = safeJsonObj.optString("name", "");
            cardType.prefixes = JsonArrayParser.toStringList(safeJsonObj.optJSONArray("prefixes"), prefixes);
            cardType.regex = safeJsonObj.optString("regex", "");
            cardType.iconUrl = safeJsonObj.optString("iconUrl", "");
        } catch (Exception ignored) {
        }

        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequenceNo);
        dest.writeString(name);
        dest.writeStringList(prefixes);
        dest.writeString(regex);
        dest.writeString(iconUrl);
    }

    /**
     * Orders by ascending sequenceNo through a plain difference: sequenceNo 3 against 1 gives 2,
     * so the first sorts after the second, and equal numbers give 0. The argument must be a
     * CardTypeValidation or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        CardTypeValidation otherCardType = (CardTypeValidation) other;
        return this.getSequenceNo() - otherCardType.getSequenceNo();
    }

}
