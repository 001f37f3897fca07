/*
 * Drives MyFirebaseMessagingService under Robolectric and checks what each kind of incoming
 * message leaves behind: posted notifications, the intent a tap opens and recorded broadcasts. It
 * also follows a token refresh from onNewToken to the started RegistrationIntentService, which the
 * test must create and run by hand. It then checks the saved preferences and the local
 * registrationComplete broadcast, including the case where shared preferences throw.
 */
package com.garrovo.atpost.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrovo.atpost.AtPostApp;
import com.garrovo.atpost.ui.activitys.PushMessageActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.nme.onestop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pairs arguments as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key. The message carries data only, with no
     * notification part.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage("sender-1", data, null);
    }

    private List<Notification> notifications() {
        // Reads the notifications that Robolectric's shadow of the notification manager has
        // recorded for the application.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private boolean broadcast(String action) {
        // Scans every broadcast the application has sent so far; neither order nor count is
        // checked.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDataMessageIsNotifiedAndItsTapOpensTheMessage() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("message", "<b>Bill</b> paid", "notificationId", "42"));

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // The title is the app name and the text loses its HTML tags, so '<b>Bill</b> paid' shows
        // as 'Bill paid', while the tap intent keeps the raw markup.
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bill paid", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent recovers the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushMessageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("<b>Bill</b> paid", tap.getStringExtra("msg"));
        assertEquals("42", tap.getStringExtra("notificationId"));
        assertTrue(broadcast("com.nme.onestop.NewMessage"));
    }

    @Test
    public void aNotificationOnlyMessageIsNotifiedWithoutText() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A message with an empty data map and only a notification part still yields one
        // notification, with empty text.
        service.onMessageReceived(new RemoteMessage("sender-1", new HashMap<>(), new RemoteMessage.Notification("Hello")));

        assertEquals(1, notifications().size());
        assertEquals("", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(broadcast("com.nme.onestop.NewMessage"));
    }

    @Test
    public void aChatServiceMessageIsOnlyLogged() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // With chat_sdk set, the message produces no notification and no NewMessage broadcast.
        service.onMessageReceived(message("chat_sdk", "true", "message", "hi"));

        assertTrue(notifications().isEmpty());
        assertFalse(broadcast("com.nme.onestop.NewMessage"));
    }

    /** Delivers a new token and runs the registration service that it starts. */
    private List<Intent> refreshToken() {
        final List<Intent> completed = new ArrayList<>();
        // The receiver is registered before the token arrives so the completion broadcast cannot
        // be missed, and it collects every intent it gets.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("new-token");
        // Robolectric records started services without running them, so the test takes the start
        // intent and runs the service itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), start.getComponent().getClassName());
        // create() runs the service lifecycle first, and then onHandleIntent is called directly
        // with the same intent.
        Robolectric.buildService(RegistrationIntentService.class, start).create().get().onHandleIntent(start);
        // LocalBroadcastManager delivers through the main looper, so the receiver only fires after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return completed;
    }

    @Test
    public void aNewTokenIsSavedSubscribedAndBroadcast() {
        List<Intent> completed = refreshToken();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The saved registration_id must match the token FirebaseInstanceId reports, and
        // appVersion is stored as 1.0.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getString("registration_id", null));
        assertEquals("1.0", preferences.getString("appVersion", null));
        assertTrue(preferences.getBoolean("sentTokenToServer", false));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(app.getString(R.string.msg_subscribed))));
        assertEquals(1, completed.size());
    }

    /** An application whose storage cannot be written. */
    public static class NoStorageApp extends AtPostApp {
        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            throw new IllegalStateException("storage unavailable");
        }
    }

    @Test
    @Config(application = NoStorageApp.class)
    public void aFailedRefreshClearsTheFlagAndStillBroadcasts() {
        List<Intent> completed = refreshToken();

        // Preferences are read through the base context, which bypasses the throwing override. The
        // default of true makes the test fail unless false was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app.getBaseContext()).getBoolean("sentTokenToServer", true));
        // Exactly one completion broadcast is expected even though storage failed.
        assertEquals(1, completed.size());
    }
}
