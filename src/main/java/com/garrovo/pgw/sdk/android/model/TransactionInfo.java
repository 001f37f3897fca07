/*
 * Models a transaction's core data: the BaseTransactionInfo fields plus a nested recurring
 * schedule, a list of payment items, and a flag for showing the exchange rate. fromJson parses the
 * base fields first, then the nested RecurringInfo, the item list and the flag. Parceling writes
 * the base class and then the three fields, and the Parcel constructor reads them back in that
 * order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

public final class TransactionInfo extends BaseTransactionInfo implements JsonModel<TransactionInfo>, Parcelable
{
	public static final Parcelable.Creator<TransactionInfo> CREATOR = new Parcelable.Creator()
	{
		public final TransactionInfo createFromParcel(Parcel in)
		{
			return new TransactionInfo(in);
		}
		
		public final TransactionInfo[] newArray(int size)
		{
			return new TransactionInfo[size];
		}
	};
	
	@Override
	public final TransactionInfo fromJson(String json)
	{
		TransactionInfo object = new TransactionInfo();
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			BaseTransactionInfo.parseBaseFields(sjo, object);
			// "{}" replaces a missing "recurring" member, and RecurringInfo.fromJson always
			// returns an instance. So recurring is non-null whenever parsing reaches this line.
			object.recurring = new RecurringInfo().fromJson(sjo.optString("recurring", "{}"));
			object.paymentItemInfos = JsonArrayParser.parseList(sjo.optJSONArray("paymentItems"), paymentItemInfos,
					PaymentItemInfo.class);
			object.showFXRate = sjo.optBoolean("showFxRate", false);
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
	
	private RecurringInfo recurring;
	private ArrayList<PaymentItemInfo> paymentItemInfos;
	private boolean showFXRate;
	
	public TransactionInfo()
	{
	}
	
	protected TransactionInfo(Parcel in)
	{
		super(in);
		
		this.recurring = in.readParcelable(RecurringInfo.class.getClassLoader());
		this.paymentItemInfos = in.createTypedArrayList(PaymentItemInfo.CREATOR);
		// The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false. Any
		// nonzero byte reads back as true.
		this.showFXRate = (in.readByte() != 0);
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public ArrayList<PaymentItemInfo> getPaymentItemInfos()
	{
		return paymentItemInfos;
	}
	
	public RecurringInfo getRecurring()
	{
		return recurring;
	}
	
	public boolean isShowFXRate()
	{
		return showFXRate;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeParcelable(this.recurring, flags);
		dest.writeTypedList(this.paymentItemInfos);
		dest.writeByte(this.showFXRate ? (byte) 1 : 0);
	}
}
