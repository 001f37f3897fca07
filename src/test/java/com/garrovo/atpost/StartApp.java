/*
 * Launches one activity under Robolectric while the local BackendServer listens, then idles the
 * main looper so queued work can finish. It lays the window out at a fixed 720x1280 and prints the
 * visible texts to standard output. The activity comes from the activity system property. The
 * server is stopped in a finally block whether or not setup succeeds.
 */
package com.garrovo.atpost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The start command (see README): starts HomeActivity, or the activity named by -Dactivity, with the
 * backend stand-in running, lets its loaders finish and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "HomeActivity");
        // A plain class name gets the activity package prefixed, so RegistrationActivity becomes
        // com.garrovo.atpost.ui.activitys.RegistrationActivity; a name containing a dot is used as
        // it stands.
        Class<?> type = Class.forName(name.contains(".") ? name : "com.garrovo.atpost.ui.activitys." + name);
        BackendServer backend = TestSupport.startBackend();
        try {
            // asSubclass throws ClassCastException when the named class is not an Activity.
            Activity activity = Robolectric.setupActivity(type.asSubclass(Activity.class));
            // Sixty rounds of idling with 50 ms pauses give background replies about three seconds
            // to post their results to the main thread.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View screen = activity.getWindow().getDecorView();
            // Views have no size until they are measured and laid out, so exact specs give the
            // tree a phone-sized window before printing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            System.out.println("=== " + activity.getTitle() + " ===");
            print(screen);
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so unfilled fields still print their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
