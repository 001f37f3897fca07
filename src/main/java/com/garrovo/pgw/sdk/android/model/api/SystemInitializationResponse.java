/*
 * Holds the server's reply to system initialization. fromJson first fills the shared response
 * fields through parseFields, then parses the nested "initialization" object into a
 * SystemInitialization. The Parcel constructor and writeToParcel carry the same state between
 * Android components, and they must keep one order: the parent state first, then the
 * initialization field.
 */
package com.garrovo.pgw.sdk.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.pgw.sdk.android.model.SystemInitialization;
import com.garrovo.pgw.sdk.android.proguard.JsonModel;
import com.garrovo.pgw.sdk.android.proguard.SafeJsonObject;

/**
 * The type System initialization response.
 */
public final class SystemInitializationResponse extends BaseResponse implements JsonModel<SystemInitializationResponse>, Parcelable {

    /**
     * Null until fromJson or the Parcel constructor sets it.
     */
    private SystemInitialization initialization;

    /**
     * Instantiates a new System initialization response.
     */
    public SystemInitializationResponse() {

    }

    /**
     * Get initialization system initialization.
     *
     * @return the system initialization
     */
    public SystemInitialization getInitialization() {
        return initialization;
    }

    @Override
    public SystemInitializationResponse fromJson(final String json) {
        final SystemInitializationResponse ob = new SystemInitializationResponse();

        // Any exception is swallowed, so bad or partial JSON still yields a response holding
        // whatever was set before the failure. For example, if reading the JSON text throws,
        // initialization stays null.
        try {
            final SafeJsonObject jObo = new SafeJsonObject(json);
            parseFields(jObo, ob);
            // When the key is absent, the nested parser is given "{}" so it still builds an
            // initialization object.
            ob.initialization = new SystemInitialization().fromJson(jObo.optString("initialization", "{}"));

        } catch (final Exception ignored) {

        }

        return ob;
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
        // Parent fields go first. The Parcel constructor reads them back with super(in) before
        // this field, so the two orders must stay in step.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.initialization, flags);
    }

    protected SystemInitializationResponse(Parcel in) {
        super(in);
        this.initialization = in.readParcelable(SystemInitialization.class.getClassLoader());
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<SystemInitializationResponse> CREATOR = new Creator<SystemInitializationResponse>() {
        @Override
        public SystemInitializationResponse createFromParcel(Parcel source) {
            return new SystemInitializationResponse(source);
        }

        @Override
        public SystemInitializationResponse[] newArray(int size) {
            return new SystemInitializationResponse[size];
        }
    };
}
