/*
 * Report data held as lists side by side, with the totals as strings and total as an int. It
 * travels as a Parcelable: writeToParcel and CREATOR must keep the same order of the seven values,
 * and the four lists are read back into the empty ArrayLists the new object already holds.
 */
package com.garrovo.atpost.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A sales or ePayment summary: per company a count and an amount (total holds two rows per
 * company), optionally a type each, and the totals.
 */
public class TransactionReport implements Parcelable {

    public String totalCount, totalAmount;
    public int total;
    public ArrayList<String> type = new ArrayList<>();
    public ArrayList<String> companyName = new ArrayList<>();
    public ArrayList<String> count = new ArrayList<>();
    public ArrayList<String> amount = new ArrayList<>();

    public TransactionReport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalCount);
        dest.writeString(totalAmount);
        dest.writeInt(total);
        dest.writeStringList(type);
        dest.writeStringList(companyName);
        dest.writeStringList(count);
        dest.writeStringList(amount);
    }

    public static final Creator<TransactionReport> CREATOR = new Creator<TransactionReport>() {
        @Override
        public TransactionReport createFromParcel(Parcel in) {
            TransactionReport report = new TransactionReport();
            report.totalCount = in.readString();
            report.totalAmount = in.readString();
            report.total = in.readInt();
            // readStringList fills the existing list in place, which is why the list fields are
            // created at declaration; a null list there would throw.
            in.readStringList(report.type);
            in.readStringList(report.companyName);
            in.readStringList(report.count);
            in.readStringList(report.amount);
            return report;
        }

        @Override
        public TransactionReport[] newArray(int size) {
            return new TransactionReport[size];
        }
    };
}
