/*
 * Wraps a single UserAddress read from the JSON member "address" and parceled as one nested
 * Parcelable.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class UserInfo implements JsonModel<UserInfo>, Parcelable
{
	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator()
	{
		public final UserInfo createFromParcel(Parcel in)
		{
			return new UserInfo(in);
		}
		
		public final UserInfo[] newArray(int size)
		{
			return new UserInfo[size];
		}
	};
	
	@Override
	public final UserInfo fromJson(String json)
	{
		UserInfo object = new UserInfo();
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			// A missing "address" gives "{}", and UserAddress.fromJson always returns an instance.
			// So userAddress is non-null after any parse that reaches this line.
			object.userAddress = new UserAddress().fromJson(sjo.optString("address", "{}"));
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
	
	private UserAddress userAddress;
	
	public UserInfo()
	{
	}
	
	protected UserInfo(Parcel in)
	{
		// UserAddress's loader lets readParcelable locate UserAddress.CREATOR. A null written by
		// writeToParcel comes back as null.
		this.userAddress = ((UserAddress) in.readParcelable(UserAddress.class.getClassLoader()));
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public UserAddress getUserAddress()
	{
		return userAddress;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.userAddress, flags);
	}
}
