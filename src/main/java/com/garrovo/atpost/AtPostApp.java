package com.garrovo.atpost;

import android.app.Application;
import android.content.Context;

import com.dorvovan.oaf.apiv3.DeviceEngine;

public class AtPostApp extends Application {

    private static Context appContext;

    /**
     * The POS terminal's device engine, which the printing code prints through.
     */
    public DeviceEngine deviceEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        deviceEngine = new DeviceEngine(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
