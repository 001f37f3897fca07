/*
 * Toast, date and number helpers; isEmpty defers to AppUtils, so whitespace-only text counts as
 * empty.
 */
package com.garrovo.atpost.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isEmpty(String text) {
        return AppUtils.isEmpty(text);
    }

    public static String getCurrentDate() {
        // The pattern ends with a space, so the result carries a trailing space.
        return new SimpleDateFormat("dd/MM/yyyy ", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        // A 12-hour clock with AM or PM, for example 03:05:09 PM.
        return new SimpleDateFormat("hh:mm:ss a", Locale.US).format(new Date());
    }

    /**
     * Thousands separators and up to two decimals: "1500000.5" gives "1,500,000.5".
     */
    public static String formatNumber(String number) {
        // In an English locale, "1234.567" gives "1,234.57". A null value throws
        // NullPointerException, and any other non-numeric text throws NumberFormatException.
        return new DecimalFormat("#,##0.##").format(Double.parseDouble(number));
    }
}
