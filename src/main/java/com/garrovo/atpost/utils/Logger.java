/*
 * Logcat wrappers under the fixed AtPost tag, except debug, which takes a tag; String.valueOf
 * turns a null message into the text "null".
 */
package com.garrovo.atpost.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "AtPost";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
