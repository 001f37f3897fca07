/*
 * Parses the reply that lists a customer's saved tokens for a payment token. fromJson reads the
 * shared response fields, then the token string, then turns the "customerToken" array into
 * CustomerTokenInfo objects in the array's order. Parceling writes the base fields, the token and
 * the typed list in that order. The Parcel constructor reads them back the same way.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.CustomerTokenInfo;
import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import java.util.ArrayList;

public final class CustomerTokenInfoResponse extends BaseResponse implements JsonModel<CustomerTokenInfoResponse>, Parcelable {
    private String paymentToken;
    private ArrayList<CustomerTokenInfo> customerTokens;

    public CustomerTokenInfoResponse() {
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public CustomerTokenInfoResponse fromJson(String json) {
        CustomerTokenInfoResponse customerTokenInfoResponse = new CustomerTokenInfoResponse();
        try {
            SafeJsonObject o = new SafeJsonObject(json);

            // Base fields are read first so they stay set even if reading the token list below
            // fails.
            BaseResponse.readBaseFields(o, customerTokenInfoResponse);

            customerTokenInfoResponse.paymentToken = o.optString("paymentToken", "");

            // The JSON key is the singular "customerToken" while the field holds a list. No sort
            // is applied, so the list keeps the array's order. If this step throws, the earlier
            // fields stay set.
            customerTokenInfoResponse.customerTokens = JsonArrayParser.parseArray(
                    o.optJSONArray("customerToken"), customerTokens,
                    CustomerTokenInfo.class);

        } catch (Exception ignored) {
        }

        return customerTokenInfoResponse;
    }

    public ArrayList<CustomerTokenInfo> getCustomerTokens() {
        return customerTokens;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    protected CustomerTokenInfoResponse(Parcel in) {
        super(in);
        paymentToken = in.readString();
        // Must follow the token string because writeToParcel writes the list last.
        customerTokens = in.createTypedArrayList(CustomerTokenInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,
                              int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(paymentToken);
        dest.writeTypedList(customerTokens);
    }

    public static final Creator<CustomerTokenInfoResponse> CREATOR = new Creator<CustomerTokenInfoResponse>() {
        @Override
        public CustomerTokenInfoResponse createFromParcel(Parcel in) {
            return new CustomerTokenInfoResponse(in);
        }

        @Override
        public CustomerTokenInfoResponse[] newArray(int size) {
            return new CustomerTokenInfoResponse[size];
        }
    };

}
