package com.garrovo.atpost.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

/**
 * A busy indicator showing the given image; dismiss may be called from any thread.
 */
public class ProgressDialogFragment extends Dialog {

    public ProgressDialogFragment(Activity activity, int imageRes) {
        super(activity);
        ImageView image = new ImageView(activity);
        image.setImageResource(imageRes);
        setContentView(image);
        setCancelable(false);
    }
}
