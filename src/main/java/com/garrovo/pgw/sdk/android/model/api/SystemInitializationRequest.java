/*
 * Represents a request with no fields of its own; its JSON body is an empty object and its parcel
 * form holds no data.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class SystemInitializationRequest extends BaseRequest implements JsonModel<SystemInitializationRequest>, Parcelable
{
    public SystemInitializationRequest() {
    }

    @Override
    public SystemInitializationRequest fromJson(String json) {
        return null;
    }

    @Override
    public String toJson() {
        // Returns a new empty JSON object; addCommonParams is not called here, so no base-request
        // parameters are included.
        return new SafeJsonObject().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, not even base state, and the parcel constructor reads nothing to match; the
     * two must stay in step if fields are added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    // Carries no state, so nothing is read from the parcel.
    protected SystemInitializationRequest(Parcel in) {
    }

    public static final Parcelable.Creator<SystemInitializationRequest> CREATOR = new Parcelable.Creator<SystemInitializationRequest>()
    {
        public SystemInitializationRequest createFromParcel(Parcel source) {
            return new SystemInitializationRequest(source);
        }

        public SystemInitializationRequest[] newArray(int size) {
            return new SystemInitializationRequest[size];
        }
    };
}
