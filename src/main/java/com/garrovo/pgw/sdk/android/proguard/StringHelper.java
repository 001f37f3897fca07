/*
 * Reports whether a string is null or has no characters at all.
 */
package com.garrovo.pgw.sdk.android.proguard;

public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
