/*
 * Parses a payment option detail response into a name, category and group codes, an icon URL, a
 * validation block, a list of payment channels, a channel total and configuration, and parcels the
 * same data. fromJson returns a new instance in which string fields fall back to "". Nested
 * objects are parsed by their own fromJson from the nested text, or from "{}" when the key is
 * missing. The channel list is sorted by PaymentChannel's natural order. Parcel write and read
 * keep one fixed order, base class first.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.CommonValidation;
import com.garrovo.pgw.sdk.android.model.ConfigurationInfo;
import com.garrovo.pgw.sdk.android.model.PaymentChannel;
import com.garrovo.pgw.sdk.android.proguard.JsonArrayParser;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;

public final class PaymentOptionDetailResponse extends BaseResponse implements JsonModel<PaymentOptionDetailResponse>, Parcelable
{
    private String name;
    private String categoryCode;
    private String groupCode;
    private String iconUrl;
    private CommonValidation validation;
    private ArrayList<PaymentChannel> channels;
    private int totalChannel;
    private ConfigurationInfo configurationInfo;

    public PaymentOptionDetailResponse() {
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public ArrayList<PaymentChannel> getChannels() {
        return channels;
    }

    public ConfigurationInfo getConfigurationInfo() {
        return configurationInfo;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getTotalChannel() {
        return totalChannel;
    }

    public CommonValidation getValidation() {
        return validation;
    }

    @Override
    public PaymentOptionDetailResponse fromJson(String json) {
        // Works on a fresh object and leaves the receiver untouched, so it can be called on any
        // instance, for example new PaymentOptionDetailResponse().fromJson(body).
        PaymentOptionDetailResponse result = new PaymentOptionDetailResponse();
        try {
            SafeJsonObject jsonObject = new SafeJsonObject(json);
            BaseResponse.parseCommonParams(jsonObject, result);

            result.name = jsonObject.optString("name", "");
            result.categoryCode = jsonObject.optString("categoryCode", "");
            result.groupCode = jsonObject.optString("groupCode", "");
            result.iconUrl = jsonObject.optString("iconUrl", "");
            // The nested "validation" object is taken as text and handed to
            // CommonValidation.fromJson; when the key is absent, that parser gets "{}" rather than
            // an empty string.
            result.validation = new CommonValidation().fromJson(jsonObject.optString("validation", "{}"));

            JSONArray jsonArray = jsonObject.optJSONArray("channels");
            // Channels come from the "channels" array, and JsonArrayParser turns its entries into
            // PaymentChannel objects.
            result.channels = JsonArrayParser.parse(jsonArray, this.channels, PaymentChannel.class);

            // Read directly from "totalChannel" with 0 as the fallback; it is not computed from
            // the channels list here.
            result.totalChannel = jsonObject.optInt("totalChannel", 0);
            // The JSON key is "configuration" while the field is configurationInfo.
            result.configurationInfo = new ConfigurationInfo().fromJson(jsonObject.optString("configuration", "{}"));

            // Runs after every field is assigned, so if sorting throws, the catch still returns a
            // result with all the fields above set.
            Collections.sort(result.channels);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.categoryCode);
        dest.writeString(this.groupCode);
        dest.writeString(this.iconUrl);
        dest.writeParcelable(this.validation, flags);
        // Channels go out as a typed list and come back through PaymentChannel.CREATOR; validation
        // and configuration are written as Parcelables and read with their own class loaders.
        dest.writeTypedList(this.channels);
        dest.writeInt(this.totalChannel);
        dest.writeParcelable(this.configurationInfo, flags);
    }

    protected PaymentOptionDetailResponse(Parcel in) {
        super(in);
        this.name = in.readString();
        this.categoryCode = in.readString();
        this.groupCode = in.readString();
        this.iconUrl = in.readString();
        this.validation = in.readParcelable(CommonValidation.class.getClassLoader());
        this.channels = in.createTypedArrayList(PaymentChannel.CREATOR);
        this.totalChannel = in.readInt();
        this.configurationInfo = in.readParcelable(ConfigurationInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentOptionDetailResponse> CREATOR = new Parcelable.Creator<PaymentOptionDetailResponse>()
    {
        public PaymentOptionDetailResponse createFromParcel(Parcel source) {
            return new PaymentOptionDetailResponse(source);
        }

        public PaymentOptionDetailResponse[] newArray(int size) {
            return new PaymentOptionDetailResponse[size];
        }
    };
}
