/*
 * Supplies the client ID and locale that outgoing API requests share, taking both from the SDK
 * singleton when an instance is created. Subclasses call addCommonParams while building their JSON
 * body. They also reuse the parent's parcel layout by writing and reading these two strings first.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.core.PGWSDK;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;
import com.garrovo.pgw.sdk.android.proguard.StringHelper;

class BaseRequest implements Parcelable {
    /**
     * Field initializers run in every constructor, the Parcel one included, so the SDK instance is
     * read even when the parcel then replaces the values.
     */
    private String clientId = PGWSDK.getInstance().getClientId();
    private String locale = PGWSDK.getInstance().getPGWSDKParams().getLocale();

    public BaseRequest() {
    }

    protected final void addCommonParams(SafeJsonObject o) {
        try {
            // An empty client ID is fetched again from the SDK before it is sent. A null one
            // throws here; the catch swallows the exception and neither key is added.
            if (clientId.isEmpty()) {
                clientId = PGWSDK.getInstance().getClientId();
            }
            o.put("clientID", clientId);

            // The locale is sent only when it has text; otherwise the key is left out of the body.
            if (locale != null && !StringHelper.isEmpty(locale)) {
                o.put("locale", locale);
            }
        } catch (Exception ignored) {
        }
    }

    public String getClientId() {
        return clientId;
    }

    public String getLocale() {
        return locale;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    protected BaseRequest(Parcel in) {
        clientId = in.readString();
        locale = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(locale);
    }

    public static final Creator<BaseRequest> CREATOR = new Creator<BaseRequest>() {
        @Override
        public BaseRequest createFromParcel(Parcel in) {
            return new BaseRequest(in);
        }

        @Override
        public BaseRequest[] newArray(int size) {
            return new BaseRequest[size];
        }
    };
}
