/*
 * An immutable merchant name and url, which ShopCategoryParser builds from the shop XML; as a
 * Parcelable it can travel in an Intent or Bundle.
 */
package com.garrovo.atpost.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Merchant implements Parcelable {

    private final String name, url;

    public Merchant(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills name and the
            // second fills url, matching the order of writeToParcel.
            return new Merchant(in.readString(), in.readString());
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };
}
