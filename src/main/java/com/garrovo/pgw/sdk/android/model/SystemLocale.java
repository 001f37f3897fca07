/*
 * Describes one locale by code, display name and icon address, each stored as a string. fromJson
 * fills the three fields from JSON, defaulting absent keys to an empty string. The Parcel
 * constructor and writeToParcel move them as three strings in the order code, name, icon address.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class SystemLocale implements JsonModel<SystemLocale>, Parcelable
{
	public static final Parcelable.Creator<SystemLocale> CREATOR = new Parcelable.Creator()
	{
		public final SystemLocale createFromParcel(Parcel in)
		{
			return new SystemLocale(in);
		}
		
		public final SystemLocale[] newArray(int size)
		{
			return new SystemLocale[size];
		}
	};
	
	@Override
	public final SystemLocale fromJson(String json)
	{
		SystemLocale object = new SystemLocale();
		// An exception stops parsing at the failing field and is swallowed, so fields after it
		// stay null rather than empty.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			object.code = sjo.optString("code", "");
			object.name = sjo.optString("name", "");
			object.iconUrl = sjo.optString(JSON_KEY_ICON_URL, "");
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
	
	private static final String JSON_KEY_ICON_URL = "iconUrl";
	
	private String code;
	private String name;
	private String iconUrl;
	
	public SystemLocale()
	{
	}
	
	protected SystemLocale(Parcel in)
	{
		this.code = in.readString();
		this.name = in.readString();
		this.iconUrl = in.readString();
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public String getIconUrl()
	{
		return iconUrl;
	}
	
	public String getName()
	{
		return name;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// Keep this order in step with the Parcel constructor, since the strings are read back
		// purely by position.
		dest.writeString(this.code);
		dest.writeString(this.name);
		dest.writeString(this.iconUrl);
	}
}
