/*
 * Represents a shipping address whose fields and parcel layout all live in BaseUserAddress. This
 * class adds only JSON parsing into a new instance and its own Parcelable creator.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class UserShippingAddress extends BaseUserAddress implements JsonModel<UserShippingAddress>, Parcelable {
    public UserShippingAddress() {
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public UserShippingAddress fromJson(String json) {
        UserShippingAddress shippingAddress = new UserShippingAddress();
        try {
            // The inherited helper fills the new object from the parsed JSON; a failure is
            // swallowed and the partly filled address is returned.
            readAddressFields(new SafeJsonObject(json), shippingAddress);
        } catch (Exception ignored) {
        }
        return shippingAddress;
    }

    protected UserShippingAddress(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This class has no fields of its own, so the parent's layout is the whole parcel and must
        // match the parent Parcel constructor called above.
        super.writeToParcel(parcel, i);
    }

    public static final Parcelable.Creator<UserShippingAddress> CREATOR = new Parcelable.Creator<UserShippingAddress>() {
        @Override
        public UserShippingAddress createFromParcel(Parcel in) {
            return new UserShippingAddress(in);
        }

        @Override
        public UserShippingAddress[] newArray(int size) {
            return new UserShippingAddress[size];
        }
    };

}
