/*
 * Stand-in for the push service's messaging service (Firebase is not served here, and a push
 * service is not rebuilt): a plain Service whose two callbacks the push service, or a test, calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
