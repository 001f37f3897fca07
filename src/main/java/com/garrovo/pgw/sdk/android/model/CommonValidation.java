/*
 * Groups the card-number rule and the list of card types into one validation model. fromJson
 * delegates each part to the nested models' own fromJson and sorts the card types by sequence
 * number, and the parcel methods nest both parts as Parcelables.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;
import java.util.Collections;

public final class CommonValidation implements JsonModel<CommonValidation>, Parcelable {

    private CardNoValidation cardNo;
    private ArrayList<CardTypeValidation> cardTypes;

    public static final Creator<CommonValidation>
        CREATOR = new Creator<CommonValidation>() {
            @Override
            public CommonValidation createFromParcel(Parcel in) {
                return new CommonValidation(in);
            }

            @Override
            public CommonValidation[] newArray(int size) {
                return new CommonValidation[size];
            }
        };

    public CommonValidation() {
    }

    /**
     * Order must mirror writeToParcel: the nested card-number object comes first, then the typed
     * list rebuilt with CardTypeValidation.CREATOR.
     */
    protected CommonValidation(Parcel in) {
        cardNo = in.readParcelable(CardNoValidation.class.getClassLoader());
        cardTypes = in.createTypedArrayList(CardTypeValidation.CREATOR);
    }

    public CardNoValidation getCardNo() {
        return cardNo;
    }

    public ArrayList<CardTypeValidation> getCardTypes() {
        return cardTypes;
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public CommonValidation fromJson(String json) {
        CommonValidation common = new CommonValidation();

        try {
            final SafeJsonObject safeJsonObj = new SafeJsonObject(json);

            // A missing cardNo key falls back to "{}", so the nested parser still gets an object
            // to parse and returns an instance rather than null.
            common.cardNo = new CardNoValidation().fromJson(safeJsonObj.optString("cardNo", "{}"));

            common.cardTypes = JsonArrayParser.toModelList(safeJsonObj.optJSONArray("cardTypes"), cardTypes, CardTypeValidation.class);

            // Sorting uses CardTypeValidation.compareTo, giving ascending sequenceNo. A null list
            // makes Collections.sort throw; the exception is swallowed and cardTypes is returned
            // as it stands.
            Collections.sort(common.cardTypes);
        } catch (Exception ignored) {
        }

        return common;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cardNo, flags);
        dest.writeTypedList(cardTypes);
    }

}
