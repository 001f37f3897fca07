/*
 * Builds the JSON body and parcel form of a request made of a payment token, four selection codes
 * and an InfoFilter. toJson writes the token, the base-request parameters, the codes, and the
 * filter converted through SafeJsonObject. The parcel methods move the same fields, base class
 * first. Unlike the other requests in this package, the token also has a setter, so it can be
 * replaced after construction.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.InfoFilter;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

public final class PaymentOptionDetailRequest extends BaseRequest implements JsonModel<PaymentOptionDetailRequest>, Parcelable
{
    private String paymentToken;
    /**
     * The four codes start as "", so unless a setter passes null, toJson receives "" for any code
     * left unset.
     */
    private String categoryCode = "";
    private String groupCode = "";
    private String channelCode = "";
    private String agentCode = "";
    /**
     * Has no default and stays null until setFilter is called.
     */
    private InfoFilter filter;

    public PaymentOptionDetailRequest(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public InfoFilter getFilter() {
        return filter;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setFilter(InfoFilter filter) {
        this.filter = filter;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public PaymentOptionDetailRequest fromJson(String json) {
        return null;
    }

    @Override
    public String toJson() {
        String callBack = "";
        try {
            SafeJsonObject safeJsonObject = new SafeJsonObject();

            safeJsonObject.put("paymentToken", this.paymentToken);

            this.addCommonParams(safeJsonObject);

            safeJsonObject.put("categoryCode", this.categoryCode);
            safeJsonObject.put("groupCode", this.groupCode);
            safeJsonObject.put("channelCode", this.channelCode);
            safeJsonObject.put("agentCode", this.agentCode);

            // The filter is wrapped in a SafeJsonObject, and that wrapper's toJson() result is
            // what gets stored under "filter".
            SafeJsonObject infoFilterObject = new SafeJsonObject(this.filter);
            safeJsonObject.put("filter", infoFilterObject.toJson());

            // If any step above throws, callBack stays "" and no partial JSON is returned.
            callBack = safeJsonObject.toString();
        } catch (Exception e) {
        }
        return callBack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentToken);
        dest.writeString(this.categoryCode);
        dest.writeString(this.groupCode);
        dest.writeString(this.channelCode);
        dest.writeString(this.agentCode);
        // writeParcelable records the filter together with its class name and accepts null; it is
        // read back with InfoFilter's class loader.
        dest.writeParcelable(this.filter, flags);
    }

    protected PaymentOptionDetailRequest(Parcel in) {
        super(in);
        this.paymentToken = in.readString();
        // Reads back in the order written: token, category, group, channel, agent, then filter.
        this.categoryCode = in.readString();
        this.groupCode = in.readString();
        this.channelCode = in.readString();
        this.agentCode = in.readString();
        this.filter = in.readParcelable(InfoFilter.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentOptionDetailRequest> CREATOR = new Parcelable.Creator<PaymentOptionDetailRequest>()
    {
        public PaymentOptionDetailRequest createFromParcel(Parcel source) {
            return new PaymentOptionDetailRequest(source);
        }

        public PaymentOptionDetailRequest[] newArray(int size) {
            return new PaymentOptionDetailRequest[size];
        }
    };

    private PaymentOptionDetailRequest() {
    }
}
