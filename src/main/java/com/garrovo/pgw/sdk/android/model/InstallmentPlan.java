package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class InstallmentPlan.
 */
public final class InstallmentPlan implements JsonModel<InstallmentPlan>, Parcelable, Comparable {

    /**
     * The sequence no.
     */
    private int sequenceNo;

    /**
     * The period.
     */
    private int period;

    /**
     * The interest type.
     */
    private String interestType;

    /**
     * The interest rate.
     */
    private double interestRate;

    /**
     * The monthly amount.
     */
    private double monthlyAmount;

    /**
     * The monthly interest.
     */
    private double monthlyInterest;

    /**
     * The currency code.
     */
    private String currencyCode;

    /**
     * The label.
     */
    private String label;

    /**
     * The terms.
     */
    private String terms;

    /**
     * The pay later period.
     */
    private int payLaterPeriod;

    /**
     * Instantiates a new installment plan.
     */
    public InstallmentPlan() {

        // InstallmentPlan adds no setup of its own; every field starts at its Java default until
        // fromJson or the Parcel constructor fills it.
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InstallmentPlan fromJson(final String json) {

        // fromJson never changes this instance. It builds and returns a new plan, so the result
        // must be used.
        final InstallmentPlan obj = new InstallmentPlan();
        try {

            // If parsing throws, the catch swallows it and fields not yet read keep their Java
            // defaults: null strings and zero numbers, not the "" or 0 passed to the reads.
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // sequenceNo
            obj.sequenceNo = jsonObj.optInt("sequenceNo", 0);

            // period
            obj.period = jsonObj.optInt("period", 0);

            // interestType
            obj.interestType = jsonObj.optString("interestType", "");

            // interestRate
            obj.interestRate = jsonObj.optDouble("interestRate", 0.0);

            // monthlyAmount
            obj.monthlyAmount = jsonObj.optDouble("monthlyAmount", 0.0);

            // monthlyInterest
            obj.monthlyInterest = jsonObj.optDouble("monthlyInterest", 0.0);

            // currencyCode
            obj.currencyCode = jsonObj.optString("currencyCode", "");

            // label
            obj.label = jsonObj.optString("label", "");

            // terms
            obj.terms = jsonObj.optString("terms", "");

            // payLaterPeriod
            obj.payLaterPeriod = jsonObj.optInt("payLaterPeriod", 0);

        } catch (final Exception e) { // NOSONAR
            // Do nothing.
        }
        // Fields read before a failure keep their values. Keys that are absent take the default
        // given to each read.
        return obj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toJson() {

        // Serialization is not implemented for this model.
        return null;
    }

    /**
     * Gets the currency code.
     *
     * @return the currency code
     */
    public String getCurrencyCode() {

        return this.currencyCode;
    }

    /**
     * Gets the interest rate.
     *
     * @return the interest rate
     */
    public double getInterestRate() {

        return this.interestRate;
    }

    /**
     * Gets the interest type.
     *
     * @return the interest type
     */
    public String getInterestType() {

        return this.interestType;
    }

    /**
     * Gets the label.
     *
     * @return the label
     */
    public String getLabel() {

        return this.label;
    }

    /**
     * Gets the monthly amount.
     *
     * @return the monthly amount
     */
    public double getMonthlyAmount() {

        return this.monthlyAmount;
    }

    /**
     * Gets the monthly interest.
     *
     * @return the monthly interest
     */
    public double getMonthlyInterest() {

        return this.monthlyInterest;
    }

    /**
     * Gets the pay later period.
     *
     * @return the pay later period
     */
    public int getPayLaterPeriod() {

        return this.payLaterPeriod;
    }

    /**
     * Gets the period.
     *
     * @return the period
     */
    public int getPeriod() {

        return this.period;
    }

    /**
     * Gets the sequence no.
     *
     * @return the sequence no
     */
    public int getSequenceNo() {

        return this.sequenceNo;
    }

    /**
     * Gets the terms.
     *
     * @return the terms
     */
    public String getTerms() {

        return this.terms;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final Object another) { // NOSONAR
        // Orders plans by ascending sequence number. For example, 2 against 5 gives -3, so plan 2
        // sorts first. Passing any other type throws ClassCastException.
        final InstallmentPlan obj = (InstallmentPlan) another;
        return this.getSequenceNo() - obj.getSequenceNo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This write order is the Parcel layout. The Parcel constructor reads the same fields in
        // the same order and types, so a change to one needs the same change to the other.
        dest.writeInt(this.sequenceNo);
        dest.writeInt(this.period);
        dest.writeString(this.interestType);
        dest.writeDouble(this.interestRate);
        dest.writeDouble(this.monthlyAmount);
        dest.writeDouble(this.monthlyInterest);
        dest.writeString(this.currencyCode);
        dest.writeString(this.label);
        dest.writeString(this.terms);
        dest.writeInt(this.payLaterPeriod);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<InstallmentPlan> CREATOR = new Parcelable.Creator() {
        public InstallmentPlan createFromParcel(final Parcel in) {
            return new InstallmentPlan(in);
        }

        public InstallmentPlan[] newArray(final int size) {
            return new InstallmentPlan[size];
        }
    };

    /**
     * Instantiates a new installment plan.
     *
     * @param in the in
     */
    protected InstallmentPlan(final Parcel in) {
        // Mirrors writeToParcel field for field. A mismatch would shift every later value.
        this.sequenceNo = in.readInt();
        this.period = in.readInt();
        this.interestType = in.readString();
        this.interestRate = in.readDouble();
        this.monthlyAmount = in.readDouble();
        this.monthlyInterest = in.readDouble();
        this.currencyCode = in.readString();
        this.label = in.readString();
        this.terms = in.readString();
        this.payLaterPeriod = in.readInt();
    }
}
