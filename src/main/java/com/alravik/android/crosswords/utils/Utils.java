package com.alravik.android.crosswords.utils;

import android.content.Context;

/**
 * Converts between dp and pixels using the display density.
 */
public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
