/*
 * Carries a recurring-charge schedule: an amount kept as text, interval and count integers, and
 * two date strings. fromJson reads these from JSON, and the object moves between components
 * through Parcel. Parsing and parceling touch the same five fields, and the Parcel constructor
 * reads them in exactly the order writeToParcel writes them.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class RecurringInfo implements JsonModel<RecurringInfo>, Parcelable
{
	public static final Parcelable.Creator<RecurringInfo> CREATOR = new Parcelable.Creator()
	{
		public final RecurringInfo createFromParcel(Parcel in)
		{
			return new RecurringInfo(in);
		}
		
		public final RecurringInfo[] newArray(int size)
		{
			return new RecurringInfo[size];
		}
	};
	
	@Override
	public final RecurringInfo fromJson(String json)
	{
		RecurringInfo object = new RecurringInfo();
		// Exceptions are swallowed. After a failure, the returned instance keeps the fields set so
		// far, and the rest stay null or 0.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			// With these defaults, absent text becomes an empty string and absent interval or
			// count becomes 0. A parsed instance therefore cannot tell a missing count from an
			// explicit 0.
			object.amount = sjo.optString("amount", "");
			object.interval = sjo.optInt("interval", 0);
			object.count = sjo.optInt("count", 0);
			object.chargeNextDate = sjo.optString(JSON_KEY_RW_CHARGE_NEXT_DATE, "");
			object.chargeOnDate = sjo.optString(JSON_KEY_RW_CHARGE_ON_DATE, "");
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
	
	private static final String JSON_KEY_RW_CHARGE_NEXT_DATE = "chargeNextDate";
	
	private static final String JSON_KEY_RW_CHARGE_ON_DATE = "chargeOnDate";
	
	private String amount;
	private int interval;
	private int count;
	private String chargeNextDate;
	private String chargeOnDate;
	
	public RecurringInfo()
	{
	}
	
	protected RecurringInfo(Parcel in)
	{
		// Two ints sit between strings in the stream, so reading any field out of order shifts
		// every later read.
		this.amount = in.readString();
		this.interval = in.readInt();
		this.count = in.readInt();
		this.chargeNextDate = in.readString();
		this.chargeOnDate = in.readString();
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public String getAmount()
	{
		return amount;
	}
	
	public String getChargeNextDate()
	{
		return chargeNextDate;
	}
	
	public String getChargeOnDate()
	{
		return chargeOnDate;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public int getInterval()
	{
		return interval;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.amount);
		dest.writeInt(this.interval);
		dest.writeInt(this.count);
		dest.writeString(this.chargeNextDate);
		dest.writeString(this.chargeOnDate);
	}
}
