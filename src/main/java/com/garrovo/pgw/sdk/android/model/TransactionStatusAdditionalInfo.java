/*
 * Aggregates three nested sections of a transaction status: merchant details, transaction details
 * and payment result details. They are read from the JSON members "merchantDetails",
 * "transactionDetails" and "paymentResultDetails". fromJson passes each member's text to the
 * matching type's fromJson. The Parcel constructor reads the three nested Parcelables in the same
 * merchant, transaction, result order that writeToParcel writes them.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class TransactionStatusAdditionalInfo implements JsonModel<TransactionStatusAdditionalInfo>, Parcelable
{
	public static final Parcelable.Creator<TransactionStatusAdditionalInfo> CREATOR = new Parcelable.Creator()
	{
		public final TransactionStatusAdditionalInfo createFromParcel(Parcel in)
		{
			return new TransactionStatusAdditionalInfo(in);
		}
		
		public final TransactionStatusAdditionalInfo[] newArray(int size)
		{
			return new TransactionStatusAdditionalInfo[size];
		}
	};
	
	@Override
	public final TransactionStatusAdditionalInfo fromJson(String json)
	{
		TransactionStatusAdditionalInfo object = new TransactionStatusAdditionalInfo();
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			// Each missing member is replaced with "{}", so the nested parser still runs on an
			// empty object. The calls run in sequence, so an exception in one leaves that field
			// and the following ones null.
			object.merchantInfo = new MerchantAdditionalInfo().fromJson(sjo.optString(JSON_KEY_MERCHANT, "{}"));
			// TransactionAdditionalInfo.fromJson always returns an instance. On an empty object,
			// this field therefore holds one with default values rather than null.
			object.transactionInfo = new TransactionAdditionalInfo().fromJson(sjo.optString(JSON_KEY_TRANSACTION, "{}"));
			object.resultInfo = new PaymentResultAdditionalInfo().fromJson(sjo.optString(JSON_KEY_RESULT, "{}"));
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
	
	private static final String JSON_KEY_MERCHANT = "merchantDetails";
	private static final String JSON_KEY_TRANSACTION = "transactionDetails";
	private static final String JSON_KEY_RESULT = "paymentResultDetails";
	
	private MerchantAdditionalInfo merchantInfo;
	private TransactionAdditionalInfo transactionInfo;
	private PaymentResultAdditionalInfo resultInfo;
	
	public TransactionStatusAdditionalInfo()
	{
	}
	
	protected TransactionStatusAdditionalInfo(Parcel in)
	{
		this.merchantInfo = in.readParcelable(MerchantAdditionalInfo.class.getClassLoader());
		// readParcelable uses the given loader to find the nested class's CREATOR. The loader
		// comes from the class expected at this position in the stream.
		this.transactionInfo = in.readParcelable(TransactionAdditionalInfo.class.getClassLoader());
		this.resultInfo = in.readParcelable(PaymentResultAdditionalInfo.class.getClassLoader());
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public MerchantAdditionalInfo getMerchantInfo()
	{
		return merchantInfo;
	}
	
	public PaymentResultAdditionalInfo getResultInfo()
	{
		return resultInfo;
	}
	
	public TransactionAdditionalInfo getTransactionInfo()
	{
		return transactionInfo;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.merchantInfo, flags);
		dest.writeParcelable(this.transactionInfo, flags);
		dest.writeParcelable(this.resultInfo, flags);
	}
}
