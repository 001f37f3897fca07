package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The Class LoyaltyPointReward.
 */
public final class LoyaltyPointReward implements JsonModel<LoyaltyPointReward>, Parcelable, Comparable {

    /**
     * The sequence no.
     */
    private int sequenceNo;

    /**
     * The id.
     */
    private String id;

    /**
     * The name.
     */
    private String name;

    /**
     * The label.
     */
    private String label;

    /**
     * The type.
     */
    private String type;

    /**
     * The point.
     */
    private double point;

    /**
     * The amount.
     */
    private double amount;

    /**
     * The currency code.
     */
    private String currencyCode;

    /**
     * The quantity.
     */
    private double quantity;

    /**
     * The price.
     */
    private double price;

    /**
     * The total points.
     */
    private double totalPoints;

    /**
     * The total amount.
     */
    private double totalAmount;

    /**
     * The total price.
     */
    private double totalPrice;

    /**
     * Instantiates a new loyalty point reward.
     */
    public LoyaltyPointReward() {

        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LoyaltyPointReward fromJson(final String json) {

        // Returns a new reward and leaves this one untouched.
        final LoyaltyPointReward obj = new LoyaltyPointReward();
        try {

            // If parsing throws, the catch swallows it. Fields already read keep their values, and
            // the rest stay null or 0 rather than the "" or 0 defaults below.
            final SafeJsonObject jsonObj = new SafeJsonObject(json);

            // sequenceNo
            obj.sequenceNo = jsonObj.optInt("sequenceNo", 0);

            // id
            obj.id = jsonObj.optString("id", "");

            // name
            obj.name = jsonObj.optString("name", "");

            // label
            obj.label = jsonObj.optString("label", "");

            // type
            obj.type = jsonObj.optString("type", "");

            // point
            obj.point = jsonObj.optDouble("point", 0.0);

            // amount
            obj.amount = jsonObj.optDouble("amount", 0.0);

            // currencyCode
            obj.currencyCode = jsonObj.optString("currencyCode", "");

            // quantity
            obj.quantity = jsonObj.optDouble("quantity", 0.0);

            // price
            obj.price = jsonObj.optDouble("price", 0.0);

            // totalPoints
            obj.totalPoints = jsonObj.optDouble("totalPoints", 0.0);

            // totalAmount
            obj.totalAmount = jsonObj.optDouble("totalAmount", 0.0);

            // totalPrice
            obj.totalPrice = jsonObj.optDouble("totalPrice", 0.0);

        } catch (final Exception e) { // NOSONAR
            // Do nothing.
        }
        return obj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toJson() {

        // Only id and quantity are sent. They are the only fields with setters, and every other
        // field is only read from JSON or a Parcel. Returns "" if building fails.
        String strJson = "";
        try {

            final SafeJsonObject jsonObj = new SafeJsonObject();

            // Put id
            jsonObj.put("id", this.id);

            // Put quantity
            jsonObj.put("quantity", this.quantity);

            strJson = jsonObj.toString();

        } catch (final Exception e) { // NOSONAR
            // Do nothing.
        }
        return strJson;
    }

    /**
     * Gets the amount.
     *
     * @return the amount
     */
    public double getAmount() {

        return this.amount;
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
     * Gets the id.
     *
     * @return the id
     */
    public String getId() {

        return this.id;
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
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {

        return this.name;
    }

    /**
     * Gets the point.
     *
     * @return the point
     */
    public double getPoint() {

        return this.point;
    }

    /**
     * Gets the price.
     *
     * @return the price
     */
    public double getPrice() {

        return this.price;
    }

    /**
     * Gets the quantity.
     *
     * @return the quantity
     */
    public double getQuantity() {

        return this.quantity;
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
     * Gets the total amount.
     *
     * @return the total amount
     */
    public double getTotalAmount() {

        return this.totalAmount;
    }

    /**
     * Gets the total points.
     *
     * @return the total points
     */
    public double getTotalPoints() {

        return this.totalPoints;
    }

    /**
     * Gets the total price.
     *
     * @return the total price
     */
    public double getTotalPrice() {

        return this.totalPrice;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public String getType() {

        return this.type;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(final String id) {

        this.id = id;
    }

    /**
     * Sets the quantity.
     *
     * @param quantity the new quantity
     */
    public void setQuantity(final double quantity) {

        this.quantity = quantity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final Object another) { // NOSONAR
        // Orders rewards by ascending sequence number. For example, 7 against 4 gives 3, so reward
        // 4 sorts first. Any other type throws ClassCastException.
        final LoyaltyPointReward obj = (LoyaltyPointReward) another;
        return this.getSequenceNo() - obj.getSequenceNo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Parcel layout of thirteen fields: an int, four strings, two doubles, a string, then five
        // doubles. The Parcel constructor must read them in exactly this order.
        dest.writeInt(this.sequenceNo);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeDouble(this.point);
        dest.writeDouble(this.amount);
        dest.writeString(this.currencyCode);
        dest.writeDouble(this.quantity);
        dest.writeDouble(this.price);
        dest.writeDouble(this.totalPoints);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.totalPrice);
    }

    /**
     * The Constant CREATOR.
     */
    public static final Parcelable.Creator<LoyaltyPointReward> CREATOR = new Parcelable.Creator<LoyaltyPointReward>() {
        public LoyaltyPointReward createFromParcel(final Parcel source) {
            return new LoyaltyPointReward(source);
        }

        public LoyaltyPointReward[] newArray(final int size) {
            return new LoyaltyPointReward[size];
        }
    };

    /**
     * Instantiates a new loyalty point reward.
     *
     * @param in the in
     */
    protected LoyaltyPointReward(final Parcel in) {
        // Mirrors writeToParcel. Reading one field out of order misreads every field after it.
        this.sequenceNo = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.label = in.readString();
        this.type = in.readString();
        this.point = in.readDouble();
        this.amount = in.readDouble();
        this.currencyCode = in.readString();
        this.quantity = in.readDouble();
        this.price = in.readDouble();
        this.totalPoints = in.readDouble();
        this.totalAmount = in.readDouble();
        this.totalPrice = in.readDouble();
    }
}
