/*
 * Shows the "msg" intent extra as HTML in a padded TextView built in code, under a toolbar with an
 * up arrow.
 */
package com.garrovo.atpost.ui.activitys;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.nme.onestop.R;

/**
 * Shows a push message, opened from its notification.
 */
public class PushMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true, getString(R.string.app_name));
        TextView messageView = new TextView(this);
        messageView.setPadding(32, 32, 32, 32);
        String message = getIntent().getStringExtra("msg");
        // A missing extra shows empty text instead of failing; Html.fromHtml turns tags such as
        // bold into styled text.
        messageView.setText(message == null ? "" : Html.fromHtml(message));
        setContentView(messageView);
    }
}
