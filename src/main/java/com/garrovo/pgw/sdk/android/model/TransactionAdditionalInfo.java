/*
 * Holds detailed transaction data on top of the fields BaseTransactionInfo parses and parcels. It
 * adds timestamps and codes as strings, installment figures such as interest rate, monthly payment
 * and period, remainder-charge settings, and a list of loyalty points. fromJson fills this class's
 * fields first and calls BaseTransactionInfo.parseBaseFields last. The Parcel constructor and
 * writeToParcel both handle the base class first, then this class's fields in one fixed sequence.
 * TransactionStatusAdditionalInfo builds instances from its "transactionDetails" member.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

public final class TransactionAdditionalInfo extends BaseTransactionInfo
		implements JsonModel<TransactionAdditionalInfo>, Parcelable
{
	public static final Parcelable.Creator<TransactionAdditionalInfo> CREATOR = new Parcelable.Creator()
	{
		public final TransactionAdditionalInfo createFromParcel(Parcel in)
		{
			return new TransactionAdditionalInfo(in);
		}
		
		public final TransactionAdditionalInfo[] newArray(int size)
		{
			return new TransactionAdditionalInfo[size];
		}
	};
	
	@Override
	public final TransactionAdditionalInfo fromJson(String json)
	{
		TransactionAdditionalInfo object = new TransactionAdditionalInfo();
		// Any exception is swallowed. A failure midway returns an instance whose remaining fields
		// keep Java defaults, including the base fields parsed at the end.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			object.dateTime = sjo.optString("dateTime", "");
			object.agentCode = sjo.optString("agentCode", "");
			object.channelCode = sjo.optString("channelCode", "");
			object.data = sjo.optString("data", "");
			object.interestType = sjo.optString("interestType", "");
			// Numeric fields default to 0.0 or 0 when absent, so after parsing a zero cannot be
			// told apart from a missing value.
			object.interestRate = sjo.optDouble("interestRate", 0.0D);
			object.monthlyPayment = sjo.optDouble(JSON_KEY_MONTHLY_PAYMENT, 0.0D);
			object.installmentPeriod = sjo.optInt("installmentPeriod", 0);
			object.remainderChargeAmount = sjo.optDouble("remainderChargeAmount", 0.0D);
			object.remainderChargeMode = sjo.optString("remainderChargeMode", "");
			object.installmentPlanAdditionalInfo = sjo.optString(JSON_KEY_IPP_ADDITIONAL_INFO, "");
			
			// Loyalty points are parsed from the array under "loyaltyPoints" into LoyaltyPoint
			// items by JsonArrayParser. The list it returns is stored on the new instance.
			object.loyaltyPoints = JsonArrayParser.parseList(sjo.optJSONArray(JSON_KEY_LOYALTY_POINTS), loyaltyPoints,
					LoyaltyPoint.class);
			// Base fields are parsed last, so they are populated only if every earlier step
			// succeeded.
			BaseTransactionInfo.parseBaseFields(sjo, object);
		}
		catch (Exception e)
		{
		}
		return object;
	}
	
	@Override
	public final String toJson()
	{
		return null;
	}
	
	private static final String JSON_KEY_MONTHLY_PAYMENT = "monthlyPayment";
	private static final String JSON_KEY_IPP_ADDITIONAL_INFO = "ippAdditionalInfo";
	private static final String JSON_KEY_LOYALTY_POINTS = "loyaltyPoints";
	
	private String dateTime;
	private String agentCode;
	private String channelCode;
	private String data;
	private String interestType;
	private double interestRate;
	private double monthlyPayment;
	private int installmentPeriod;
	private double remainderChargeAmount;
	private String remainderChargeMode;
	private String installmentPlanAdditionalInfo;
	private ArrayList<LoyaltyPoint> loyaltyPoints;
	
	public TransactionAdditionalInfo()
	{
	}
	
	protected TransactionAdditionalInfo(Parcel in)
	{
		// The base class reads its fields first because writeToParcel writes them first. The reads
		// below then mirror the writes one for one.
		super(in);
		
		this.dateTime = in.readString();
		this.agentCode = in.readString();
		this.channelCode = in.readString();
		this.data = in.readString();
		this.interestType = in.readString();
		this.interestRate = in.readDouble();
		this.monthlyPayment = in.readDouble();
		this.installmentPeriod = in.readInt();
		this.remainderChargeAmount = in.readDouble();
		this.remainderChargeMode = in.readString();
		this.installmentPlanAdditionalInfo = in.readString();
		// Rebuilt through LoyaltyPoint.CREATOR to pair with writeTypedList. A null list written
		// there stays null.
		this.loyaltyPoints = in.createTypedArrayList(LoyaltyPoint.CREATOR);
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public String getAgentCode()
	{
		return agentCode;
	}
	
	public String getChannelCode()
	{
		return channelCode;
	}
	
	public String getData()
	{
		return data;
	}
	
	public String getDateTime()
	{
		return dateTime;
	}
	
	public int getInstallmentPeriod()
	{
		return installmentPeriod;
	}
	
	public String getInstallmentPlanAdditionalInfo()
	{
		return installmentPlanAdditionalInfo;
	}
	
	public double getInterestRate()
	{
		return interestRate;
	}
	
	public String getInterestType()
	{
		return interestType;
	}
	
	public ArrayList<LoyaltyPoint> getLoyaltyPoints()
	{
		return loyaltyPoints;
	}
	
	/**
	 * Returns the value parsed from the "monthlyPayment" key.
	 */
	public double getMonthlyAmount()
	{
		return monthlyPayment;
	}
	
	public double getRemainderChargeAmount()
	{
		return remainderChargeAmount;
	}
	
	public String getRemainderChargeMode()
	{
		return remainderChargeMode;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeString(this.dateTime);
		dest.writeString(this.agentCode);
		dest.writeString(this.channelCode);
		dest.writeString(this.data);
		dest.writeString(this.interestType);
		dest.writeDouble(this.interestRate);
		dest.writeDouble(this.monthlyPayment);
		dest.writeInt(this.installmentPeriod);
		dest.writeDouble(this.remainderChargeAmount);
		dest.writeString(this.remainderChargeMode);
		dest.writeString(this.installmentPlanAdditionalInfo);
		dest.writeTypedList(this.loyaltyPoints);
	}
}
