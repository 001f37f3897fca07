package com.garrovo.atpost.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Shows the message in an alert with an OK button.
     */
    public static void showDialog(Activity activity, String message, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
