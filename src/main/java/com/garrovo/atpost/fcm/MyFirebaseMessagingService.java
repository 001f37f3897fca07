/*
 * Receives push messages and turns them into system notifications. onMessageReceived logs each
 * message and stops early when a.w accepts it. Otherwise it passes the data entries "message" and
 * "notificationId" to showNotification, which broadcasts a new-message intent, builds a
 * high-priority notification whose tap opens PushMessageActivity with both values, and posts it.
 * onNewToken passes a fresh token to j_2.D and starts RegistrationIntentService, which fetches and
 * stores the token itself.
 */
package com.garrovo.atpost.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.garrovo.atpost.ui.activitys.PushMessageActivity;
import com.garrovo.atpost.utils.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nme.onestop.R;

import f.c.a.n.a;
import f.d.c.a.a.j_2;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG="MyFirebaseMsgService";
    private void showNotification(String message,String notificationId) {
        // Listeners for this action hear of every message that reaches this method, separately
        // from the notification posted below.
        Intent broadcastIntent = new Intent("com.nme.onestop.NewMessage");
        sendBroadcast(broadcastIntent);

        // The current time, narrowed to int, serves both as the PendingIntent request code and as
        // the notification id. Each message therefore gets its own notification and its own intent
        // extras instead of replacing the previous ones. Two messages in the same millisecond
        // would share both.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent =new Intent(this, PushMessageActivity.class);
        intent.putExtra("msg", message);
        intent.putExtra("notificationId", notificationId);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. Because request codes differ, each notification keeps its own message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String notificationChannelId = getString(R.string.default_notification_channel_id);

        // A message without text, such as a notification-only one, gets an empty text.
        CharSequence text = message == null ? "" : Html.fromHtml(message);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, notificationChannelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(text);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        notificationBuilder.setStyle(bigTextStyle);

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel with an id that already exists does not add a
            // second channel, so this can run for every message.
            NotificationChannel channel = new NotificationChannel(notificationChannelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(requestCode, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.debug(TAG,"Remote Message : " + remoteMessage.toString());
        Logger.debug(TAG, "From: " + remoteMessage.getFrom());

        Logger.info("QiscusFirebaseMessage : " + a.w(remoteMessage));

        // When a.w returns true, the message is only logged and no notification is posted.
        if (a.w(remoteMessage)) {
            Logger.info("QiscusFirebaseMessage : " +
                    remoteMessage.getData());
            return;
        }

        if (remoteMessage.getData().size() > 0) {
            Logger.debug(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Logger.debug(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Either key may be absent, which gives null. A null message becomes empty text in
        // showNotification, and a null id is passed to PushMessageActivity as is.
        Map<String,String> data = remoteMessage.getData();
        Logger.trace("FROM" + remoteMessage.getFrom());
        Logger.debug(TAG, data.get("message"));
        showNotification(data.get("message"),data.get("notificationId"));
    }

    /**
     * Called when the FCM registration token is updated.
     */
    @Override
    public void onNewToken(String token) {
        Logger.debug(TAG, "Refreshed token: " + token);

        // The token goes to j_2.D here. RegistrationIntentService then fetches the current token
        // itself and hands it over again before storing it.
        j_2.D(token);
        Intent intent = new Intent(this,RegistrationIntentService.class);
        startService(intent);
    }
}
