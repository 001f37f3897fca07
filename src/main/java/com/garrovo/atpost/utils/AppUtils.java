/*
 * Stateless input checks, time stamps, message ids and small UI helpers; only the message counter
 * keeps state, and all threads in the process share it.
 */
package com.garrovo.atpost.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUtils {

    private static final AtomicInteger messageCounter = new AtomicInteger();

    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text counts as empty: "  " gives true.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNumeric(String text) {
        // At least one digit and nothing else: "" and "-5" give false.
        return text != null && text.matches("\\d+");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNotEqual(String first, String second) {
        // Null-safe inequality: two nulls are equal, while null and "a" are not.
        return first == null ? second != null : !first.equals(second);
    }

    /**
     * A Myanmar mobile number is 09 followed by 7 to 9 more digits.
     */
    public static boolean isInvalidMobileNo(String mobileNo) {
        // Example: "0912345678" has 8 digits after 09 and passes; "091234" has only 4 and fails.
        return mobileNo == null || !mobileNo.matches("09\\d{7,9}");
    }

    public static String getTimeStamp() {
        // 14 digits from year down to second, in the device's time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * The time stamp and a running number, unique for each request sent from this process.
     */
    public static String getMessageId() {
        // Gives 18 digits: 14 of time and 4 of the counter modulo 10000, so a counter at 10003
        // adds "0003". Ids repeat only if more than 10000 requests fall within one second.
        return getTimeStamp() + String.format(Locale.US, "%04d", messageCounter.incrementAndGet() % 10000);
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives an empty string rather than an exception.
            return "";
        }
    }
}
