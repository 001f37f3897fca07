/*
 * Groups a billing address and a shipping address, parsed from the JSON members "billing" and
 * "shipping". Setters let callers replace either part after parsing. Both parts are parceled as
 * nested Parcelables, billing before shipping, and the Parcel constructor reads them back in that
 * order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class UserAddress implements JsonModel<UserAddress>, Parcelable
{
	public static final Parcelable.Creator<UserAddress> CREATOR = new Parcelable.Creator()
	{
		public final UserAddress createFromParcel(Parcel in)
		{
			return new UserAddress(in);
		}
		
		public final UserAddress[] newArray(int size)
		{
			return new UserAddress[size];
		}
	};
	
	@Override
	public final UserAddress fromJson(String json)
	{
		UserAddress object = new UserAddress();
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			// UserBillingAddress.fromJson always returns an instance, so a missing "billing"
			// member yields an address with unset fields rather than null. The shipping call
			// receives "{}" the same way.
			object.userBillingAddress = new UserBillingAddress().fromJson(sjo.optString("billing", "{}"));
			object.userShippingAddress = new UserShippingAddress().fromJson(sjo.optString("shipping", "{}"));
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
	
	private UserBillingAddress userBillingAddress;
	private UserShippingAddress userShippingAddress;
	
	public UserAddress()
	{
	}
	
	protected UserAddress(Parcel in)
	{
		this.userBillingAddress = in.readParcelable(UserBillingAddress.class.getClassLoader());
		this.userShippingAddress = in.readParcelable(UserShippingAddress.class.getClassLoader());
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public UserBillingAddress getUserBillingAddress()
	{
		return userBillingAddress;
	}
	
	public UserShippingAddress getUserShippingAddress()
	{
		return userShippingAddress;
	}
	
	/**
	 * Accepts null. writeToParcel then writes a null Parcelable, which readParcelable returns as
	 * null.
	 */
	public void setUserBillingAddress(UserBillingAddress userBillingAddress)
	{
		this.userBillingAddress = userBillingAddress;
	}
	
	public void setUserShippingAddress(UserShippingAddress userShippingAddress)
	{
		this.userShippingAddress = userShippingAddress;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.userBillingAddress, flags);
		dest.writeParcelable(this.userShippingAddress, flags);
	}
}
