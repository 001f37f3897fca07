/*
 * Shared helpers for the Robolectric tests. They start the BackendServer on the port of the
 * backend_url resource, poll the main looper until a condition holds, and read or click dialogs.
 */
package com.garrovo.atpost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in where the app's backend_url points, and waits for the app's loaders.
 */
public class TestSupport {

    public static BackendServer startBackend() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(com.nme.onestop.R.string.backend_url);
        // Only the port of the URL is used, so backend_url must name one explicitly.
        BackendServer server = new BackendServer(Uri.parse(url).getPort());
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more so that a result arriving on the last pass still
        // counts.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String message(Dialog dialog) {
        // Works only for dialogs whose message view uses the platform id android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void clickItem(androidx.appcompat.app.AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // performItemClick needs a row view, so one is built through the adapter; idling then runs
        // whatever the click listener posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
