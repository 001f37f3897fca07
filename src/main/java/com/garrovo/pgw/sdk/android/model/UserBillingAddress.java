/*
 * Represents a billing address whose fields and parceling live in BaseUserAddress; it adds only
 * the JSON entry point and its own CREATOR. fromJson delegates to
 * BaseUserAddress.parseAddressFields. Both the Parcel constructor and writeToParcel just call the
 * base class, so the field order is fixed there.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class UserBillingAddress extends BaseUserAddress implements JsonModel<UserBillingAddress>, Parcelable
{
	public static final Parcelable.Creator<UserBillingAddress> CREATOR = new Parcelable.Creator()
	{
		public final UserBillingAddress createFromParcel(Parcel in)
		{
			return new UserBillingAddress(in);
		}
		
		public final UserBillingAddress[] newArray(int size)
		{
			return new UserBillingAddress[size];
		}
	};
	
	@Override
	public final UserBillingAddress fromJson(String json)
	{
		UserBillingAddress object = new UserBillingAddress();
		// The exception is swallowed, so a malformed string returns an instance holding whatever
		// base fields were set before the failure.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			BaseUserAddress.parseAddressFields(sjo, object);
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
	
	public UserBillingAddress()
	{
	}
	
	protected UserBillingAddress(Parcel in)
	{
		super(in);
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}
}
