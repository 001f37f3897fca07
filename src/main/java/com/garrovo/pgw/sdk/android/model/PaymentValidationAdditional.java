/*
 * Holds two nested validation descriptions, one for the card number and one for the amount, parsed
 * from a JSON object's "cardNo" and "amount" members and passed between Android components as a
 * Parcelable. fromJson builds a fresh instance and hands each member to the nested type's own
 * fromJson. The Parcel constructor and writeToParcel move the same two references in matching
 * order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class PaymentValidationAdditional implements JsonModel<PaymentValidationAdditional>, Parcelable
{
	public static final Parcelable.Creator<PaymentValidationAdditional> CREATOR = new Parcelable.Creator()
	{
		public final PaymentValidationAdditional createFromParcel(Parcel in)
		{
			return new PaymentValidationAdditional(in);
		}
		
		public final PaymentValidationAdditional[] newArray(int size)
		{
			return new PaymentValidationAdditional[size];
		}
	};
	
	@Override
	public final PaymentValidationAdditional fromJson(String json)
	{
		PaymentValidationAdditional object = new PaymentValidationAdditional();
		// Any exception inside the block is swallowed, so callers get a non-null instance. Fields
		// assigned before the failure keep their values and later ones stay null.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			
			// A missing key yields the text "{}", so the nested parser receives an empty object
			// rather than nothing.
			object.cardNoValidation = new CardNoValidation().fromJson(sjo.optString(JSON_KEY_CARD_NO, "{}"));
			object.amountValidation = new AmountValidation().fromJson(sjo.optString("amount", "{}"));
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
	
	private static final String JSON_KEY_CARD_NO = "cardNo";
	
	private AmountValidation amountValidation;
	private CardNoValidation cardNoValidation;
	
	public PaymentValidationAdditional()
	{
	}
	
	protected PaymentValidationAdditional(Parcel in)
	{
		// Reads the card number first, then the amount. This order must match writeToParcel, or
		// the values are misread.
		this.cardNoValidation = in.readParcelable(CardNoValidation.class.getClassLoader());
		this.amountValidation = in.readParcelable(AmountValidation.class.getClassLoader());
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public AmountValidation getAmount()
	{
		return amountValidation;
	}
	
	public CardNoValidation getCardNo()
	{
		return cardNoValidation;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.cardNoValidation, flags);
		dest.writeParcelable(this.amountValidation, flags);
	}
}
