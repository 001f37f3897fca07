package com.garrovo.atpost.utils;

import android.graphics.Typeface;

public class FontUtils {

    /**
     * The typeface of the Myanmar labels.
     */
    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
