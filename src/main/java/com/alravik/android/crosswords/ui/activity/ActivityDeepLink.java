package com.alravik.android.crosswords.ui.activity;

/**
 * Holds the deep link scheme the sign-in service returns to.
 */
public class ActivityDeepLink {

    public static final String deepLinkScheme = "prideriacrossword";
}
