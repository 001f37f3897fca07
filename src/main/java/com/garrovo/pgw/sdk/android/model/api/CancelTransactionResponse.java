/*
 * Parses the reply to a cancel request. All its fields come from BaseTransactionResultResponse,
 * which also sets its parcel layout, so this class adds only the typed fromJson and its creator.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class CancelTransactionResponse extends BaseTransactionResultResponse implements JsonModel<CancelTransactionResponse>, Parcelable {
    public CancelTransactionResponse() {
        super();
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public CancelTransactionResponse fromJson(String json) {
        // The result is a new object; the receiver is not filled.
        CancelTransactionResponse cancelTransactionResponse = new CancelTransactionResponse();
        try {
            SafeJsonObject o = new SafeJsonObject(json);

            // Reads the transaction result fields and then the base response fields into the new
            // object. If the JSON cannot be parsed, the catch returns an object with every field
            // unset.
            readTransactionResultFields(o, cancelTransactionResponse);
        } catch (Exception ignored) {
        }

        return cancelTransactionResponse;
    }

    protected CancelTransactionResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<CancelTransactionResponse> CREATOR = new Creator<CancelTransactionResponse>() {
        @Override
        public CancelTransactionResponse createFromParcel(Parcel in) {
            return new CancelTransactionResponse(in);
        }

        @Override
        public CancelTransactionResponse[] newArray(int size) {
            return new CancelTransactionResponse[size];
        }
    };
}
