/*
 * Wraps the list of locales parsed from the JSON array under "locale" into SystemLocale items, and
 * parcels it as a typed list. fromJson hands the array to JsonArrayParser and keeps the list it
 * returns. The Parcel constructor rebuilds the list through SystemLocale.CREATOR.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

public final class SystemInitialization implements JsonModel<SystemInitialization>, Parcelable
{
	public static final Parcelable.Creator<SystemInitialization> CREATOR = new Parcelable.Creator()
	{
		public final SystemInitialization createFromParcel(Parcel in)
		{
			return new SystemInitialization(in);
		}
		
		public final SystemInitialization[] newArray(int size)
		{
			return new SystemInitialization[size];
		}
	};
	
	@Override
	public final SystemInitialization fromJson(String json)
	{
		SystemInitialization object = new SystemInitialization();
		// If anything in the block throws, the exception is swallowed and locales stays null on
		// the returned instance.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			object.locales = JsonArrayParser.parseList(sjo.optJSONArray("locale"), locales, SystemLocale.class);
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
	
	private ArrayList<SystemLocale> locales;
	
	public SystemInitialization()
	{
	}
	
	protected SystemInitialization(Parcel in)
	{
		// Pairs with writeTypedList in writeToParcel. A null list written there comes back as null
		// here.
		this.locales = in.createTypedArrayList(SystemLocale.CREATOR);
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public ArrayList<SystemLocale> getLocales()
	{
		return locales;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedList(this.locales);
	}
}
