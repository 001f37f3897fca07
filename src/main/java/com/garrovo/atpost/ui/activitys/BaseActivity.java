/*
 * Shared base of the screens: sets the action bar title and back arrow, and sends XML requests to
 * the backend through a LoaderManager loader. createLoaderCallbacks returns callbacks that build a
 * RequestLoader, which posts the XML to the backend_url string resource. When the loader finishes,
 * onLoadFinished checks the loader's error field to route the result to onRequestSuccess or
 * onRequestError with the request id. Subclasses override those two to act on replies, while the
 * defaults here only log. The loader keeps its result, so starting it again delivers the stored
 * reply instead of posting again.
 */
package com.garrovo.atpost.ui.activitys;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.garrovo.atpost.utils.DialogUtils;
import com.garrovo.atpost.utils.Logger;
import com.nme.onestop.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the app's screens: the action bar, and the XML requests to the backend, whose replies
 * come back through onRequestSuccess and onRequestError tagged with the request id.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Does nothing when the theme provides no action bar, so no title or arrow is set then.
     */
    public void setupToolbar(boolean showBack, String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key, so it pops the fragment back stack or finishes the
        // activity; returning true marks the event handled.
        onBackPressed();
        return true;
    }

    /**
     * Callbacks whose loader posts the XML to the backend once and hands its reply on.
     */
    public LoaderManager.LoaderCallbacks<String> createLoaderCallbacks(final String reqId, final String xml) {
        // The callbacks capture reqId and xml. With initLoader, an existing loader under the same
        // id is reused and its old result is delivered, so this xml is not sent; a new request
        // under a used id needs restartLoader.
        return new LoaderManager.LoaderCallbacks<String>() {
            @Override
            public Loader<String> onCreateLoader(int id, Bundle args) {
                return new RequestLoader(BaseActivity.this, getString(R.string.backend_url), xml);
            }

            @Override
            public void onLoadFinished(Loader<String> loader, String reply) {
                // The cast holds because onCreateLoader only builds RequestLoader. The error field
                // decides the route, not the reply, so an empty body with HTTP 200 still counts as
                // a success.
                String error = ((RequestLoader) loader).error;
                if (error == null) {
                    onRequestSuccess(reqId, reply);
                } else {
                    onRequestError(reqId, error);
                }
            }

            @Override
            public void onLoaderReset(Loader<String> loader) {
            }
        };
    }

    public void onRequestSuccess(String reqID, String success) {
        Logger.log(reqID + " : " + success);
    }

    public void onRequestError(String reqID, String error) {
        Logger.log(reqID + " failed : " + error);
    }

    public void showMessage(String entity, String status) {
        // Shows status as the message of an alert with an empty title.
        DialogUtils.showDialog(this, status, "");
    }

    public void onBillerSelected(String entity, String status) {
        Logger.info("Biller selected : " + entity + " " + status);
    }

    /**
     * One POST per loader. loadInBackground sets error on a worker thread, and onLoadFinished
     * reads it on the main thread after delivery; reply and error stay on the loader for later
     * redelivery.
     */
    static class RequestLoader extends AsyncTaskLoader<String> {
        private final String url, xml;
        private String reply;
        String error;

        RequestLoader(Context context, String url, String xml) {
            super(context);
            this.url = url;
            this.xml = xml;
        }

        @Override
        protected void onStartLoading() {
            // Posts only the first time. After a reply or an error, the stored reply (null after
            // an error) is delivered again, so a screen rotation does not repeat the request and
            // an error is reported again.
            if (reply == null && error == null) {
                forceLoad();
            } else {
                deliverResult(reply);
            }
        }

        @Override
        public String loadInBackground() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting waits at most 15 s and each read 30 s; a timeout ends in the catch
                // below as a "Cannot reach the server" error.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // setDoOutput makes HttpURLConnection send a POST with the body written below.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                // try-with-resources closes the output stream, which ends the request body before
                // the response code is requested.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(xml.getBytes("UTF-8"));
                }
                int code = connection.getResponseCode();
                // Non-200 replies are read from the error stream, which can be null, so the loop
                // checks for that. Any other 2xx code such as 201 takes this path too and becomes
                // an error.
                InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, and the loop also stops if a read
                // returns 0.
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                connection.disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    // Example: HTTP 500 with the body "fail" gives "Server error 500 fail".
                    error = "Server error " + code + " " + body.toString("UTF-8");
                    return null;
                }
                return body.toString("UTF-8");
            } catch (Exception e) {
                // Any exception, such as a timeout or an unknown host, becomes the error text with
                // its message.
                error = "Cannot reach the server: " + e.getMessage();
                return null;
            }
        }

        @Override
        public void deliverResult(String data) {
            // Stores the result so that onStartLoading can deliver it again later.
            reply = data;
            super.deliverResult(data);
        }
    }
}
