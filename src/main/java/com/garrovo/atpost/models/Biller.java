/*
 * A biller's code, title and details, sent between components as a Parcelable. writeToParcel and
 * CREATOR must handle the three strings in the same order (code, details, title), or the values
 * land in the wrong fields.
 */
package com.garrovo.atpost.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Biller implements Parcelable {

    private String code, title;
    public String details;

    public Biller() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(details);
        dest.writeString(title);
    }

    /**
     * Rebuilds a Biller through the empty constructor, setting each field directly in the order
     * writeToParcel wrote them; fields never written come back null.
     */
    public static final Creator<Biller> CREATOR = new Creator<Biller>() {
        @Override
        public Biller createFromParcel(Parcel in) {
            Biller biller = new Biller();
            biller.code = in.readString();
            biller.details = in.readString();
            biller.title = in.readString();
            return biller;
        }

        @Override
        public Biller[] newArray(int size) {
            return new Biller[size];
        }
    };
}
