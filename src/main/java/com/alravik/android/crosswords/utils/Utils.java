package com.alravik.android.crosswords.utils;

import android.content.Context;

/**
 * Converts dp to pixels using the display density.
 */
public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
