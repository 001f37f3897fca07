/*
 * Carries four extra values a transaction result can include, all kept as strings: QR data,
 * barcode data, a reference number and a payment expiry. fromJson reads the four keys with
 * empty-string defaults. Parceling moves the same four strings in a fixed order, and the Parcel
 * constructor reads them back in that order.
 */
package com.garrovo.pgw.sdk.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class TransactionResultAdditionalInfo implements JsonModel<TransactionResultAdditionalInfo>, Parcelable
{
	public static final Parcelable.Creator<TransactionResultAdditionalInfo> CREATOR = new Parcelable.Creator()
	{
		public final TransactionResultAdditionalInfo createFromParcel(Parcel in)
		{
			return new TransactionResultAdditionalInfo(in);
		}
		
		public final TransactionResultAdditionalInfo[] newArray(int size)
		{
			return new TransactionResultAdditionalInfo[size];
		}
	};
	
	@Override
	public final TransactionResultAdditionalInfo fromJson(String json)
	{
		TransactionResultAdditionalInfo object = new TransactionResultAdditionalInfo();
		// A thrown exception is swallowed. Fields not yet assigned stay null, so callers may see
		// either null or an empty string for a value that is not present.
		try
		{
			SafeJsonObject sjo = new SafeJsonObject(json);
			object.qrData = sjo.optString("qrData", "");
			object.barcodeData = sjo.optString(JSON_KEY_BARCODE_DATA, "");
			object.referenceNo = sjo.optString(JSON_KEY_REFERENCE_NO, "");
			// The expiry is kept as the raw text from JSON; no date parsing happens here.
			object.paymentExpiry = sjo.optString(JSON_KEY_PAYMENT_EXPIRY, "");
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
	
	private static final String JSON_KEY_BARCODE_DATA = "barcodeData";
	private static final String JSON_KEY_REFERENCE_NO = "referenceNo";
	private static final String JSON_KEY_PAYMENT_EXPIRY = "paymentExpiry";
	
	private String qrData;
	private String barcodeData;
	private String referenceNo;
	private String paymentExpiry;
	
	public TransactionResultAdditionalInfo()
	{
	}
	
	protected TransactionResultAdditionalInfo(Parcel in)
	{
		// Reads mirror writeToParcel exactly: QR data, barcode data, reference number, then
		// payment expiry.
		this.qrData = in.readString();
		this.barcodeData = in.readString();
		this.referenceNo = in.readString();
		this.paymentExpiry = in.readString();
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	public String getBarcodeData()
	{
		return barcodeData;
	}
	
	public String getPaymentExpiry()
	{
		return paymentExpiry;
	}
	
	public String getQRData()
	{
		return qrData;
	}
	
	public String getReferenceNo()
	{
		return referenceNo;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.qrData);
		dest.writeString(this.barcodeData);
		dest.writeString(this.referenceNo);
		dest.writeString(this.paymentExpiry);
	}
}
