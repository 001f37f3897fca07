/*
 * Runs on the IntentService worker thread to fetch the current messaging token, hand it to j_2.D,
 * store it with the app version through DeviceUtils, and subscribe to the "news" topic. The
 * "sentTokenToServer" preference records whether all of that finished without an exception. A
 * local "registrationComplete" broadcast follows in every case, so listeners can then read that
 * flag.
 */
package com.garrovo.atpost.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrovo.atpost.utils.AppUtils;
import com.garrovo.atpost.utils.DeviceUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nme.onestop.R;

import f.d.c.a.a.j_2;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";


    public RegistrationIntentService() {
        super(TAG);

    }

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "sendRegistertoServer");
        DeviceUtils.saveValue(getApplicationContext(), "registration_id", token);
        DeviceUtils.saveValue(getApplicationContext(), "appVersion", AppUtils.getAppVersion(getApplicationContext()));
    }

    /**
     * Subscribes to the "news" topic.
     *
     * @param token FCM token
     */
    private void subscribeToTopic(String token) throws IOException {
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
        pubSub.subscribeToTopic("news");
        Log.d(TAG, getString(R.string.msg_subscribed));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandlerIntent");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
                String token = FirebaseInstanceId.getInstance().getToken();
                Log.d(TAG, "Refreshed token: " + token);
                j_2.D(token);
                sendRegistrationToServer(token);
                // The flag is set to true before the topic subscription, so a failure in
                // subscribeToTopic flips it back to false in the catch block.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                subscribeToTopic(token);
        } catch (Exception e) {
           Log.d(TAG, "Failed to complete token refresh");
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // The broadcast is sent on both the success and the failure path. A receiver must read the
        // "sentTokenToServer" preference to tell which one happened.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
