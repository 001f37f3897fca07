/*
 * Parses a response that carries only the shared base-response fields, and parcels it by
 * delegating entirely to BaseResponse.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class PaymentNotificationResponse extends BaseResponse implements JsonModel<PaymentNotificationResponse>, Parcelable
{
    public PaymentNotificationResponse() {
    }

    @Override
    public PaymentNotificationResponse fromJson(String json) {
        // A new object is returned on every call; if anything in the try block throws, it comes
        // back holding only what parseCommonParams had already set.
        PaymentNotificationResponse result = new PaymentNotificationResponse();
        try {
            SafeJsonObject jsonObject = new SafeJsonObject(json);

            BaseResponse.parseCommonParams(jsonObject, result);
        } catch (Exception e) {
        }
        return result;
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
        // There are no fields of its own, so the parcel holds only base state, and the parcel
        // constructor likewise just calls super(in).
        super.writeToParcel(dest, flags);
    }

    protected PaymentNotificationResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PaymentNotificationResponse> CREATOR = new Parcelable.Creator<PaymentNotificationResponse>()
    {
        public PaymentNotificationResponse createFromParcel(Parcel source) {
            return new PaymentNotificationResponse(source);
        }

        public PaymentNotificationResponse[] newArray(int size) {
            return new PaymentNotificationResponse[size];
        }
    };
}
