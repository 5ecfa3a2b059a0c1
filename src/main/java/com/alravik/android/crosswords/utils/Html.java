package com.alravik.android.crosswords.utils;

import android.text.Spanned;

/**
 * Thin wrappers around android.text.Html for turning HTML strings into styled text.
 */
public final class Html {

    private Html() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return android.text.Html.fromHtml(source, flags);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        return android.text.Html.fromHtml(source);
    }
}
