/*
 * Reads the device's ANDROID_ID through the app context, and stores a string in the default shared
 * preferences, where apply writes to disk in the background.
 */
package com.garrovo.atpost.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.garrovo.atpost.AtPostApp;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(AtPostApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void saveValue(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
