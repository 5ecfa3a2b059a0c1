/*
 * Static helpers that keep no state of their own: each call looks up the default SharedPreferences
 * for the given context and reads or writes one key, so the values last across launches. Getters
 * fall back to -1 for times and false for flags when a key was never written. In this class a
 * milestone flag can only be set to true one at a time, and clearAdjustCrosswordDurationPrefs is
 * the only way any of them returns to unset.
 */
package com.alravik.android.content.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the subscription purchase times and the Adjust subscriber milestone flags in
 * the app's default SharedPreferences file.
 */
public class PreferencesManager {

    /**
     * Key for the crossword purchase time; clearAdjustCrosswordDurationPrefs removes it together
     * with the six milestone flags, unlike the general purchase time key below.
     */
    private static final String CROSSWORD_PURCHASE_TIME_MILLIS = "crossword_purchase_time_millis";
    /**
     * Key for the general purchase time; this class only reads it and never removes it.
     */
    private static final String PURCHASE_TIME_MILLIS = "purchase_time_millis";
    /**
     * One flag key per milestone day count; each reads as false until its setter writes true.
     */
    private static final String ADJUST_CROSSWORD_15_DAYS_REPORTED = "adjust_crossword_15_days_reported";
    private static final String ADJUST_CROSSWORD_31_DAYS_REPORTED = "adjust_crossword_31_days_reported";
    private static final String ADJUST_CROSSWORD_46_DAYS_REPORTED = "adjust_crossword_46_days_reported";
    private static final String ADJUST_CROSSWORD_61_DAYS_REPORTED = "adjust_crossword_61_days_reported";
    private static final String ADJUST_CROSSWORD_95_DAYS_REPORTED = "adjust_crossword_95_days_reported";
    private static final String ADJUST_CROSSWORD_196_DAYS_REPORTED = "adjust_crossword_196_days_reported";

    /**
     * Suppresses the platform deprecation warning for android.preference.PreferenceManager; each
     * call resolves the same default file for the context's package.
     */
    @SuppressWarnings("deprecation")
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The time the crossword subscription was bought, or -1 when none is stored.
     */
    public static Long getCrosswordPurchaseTimeMillis(Context context) {
        return getPrefs(context).getLong(CROSSWORD_PURCHASE_TIME_MILLIS, -1L);
    }

    public static void setCrosswordPurchaseTimeMillis(Context context, long timeMillis) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following get already sees the new time.
        getPrefs(context).edit().putLong(CROSSWORD_PURCHASE_TIME_MILLIS, timeMillis).apply();
    }

    /**
     * The time the general subscription was bought, or -1 when none is stored.
     */
    public static Long getPurchaseTimeMillis(Context context) {
        return getPrefs(context).getLong(PURCHASE_TIME_MILLIS, -1L);
    }

    /**
     * Flag getters and setters come in pairs, one pair per milestone, and each pair reads and
     * writes the same key.
     */
    public static boolean getAdjustCrossword196DaysReported(Context context) {
        return getPrefs(context).getBoolean(ADJUST_CROSSWORD_196_DAYS_REPORTED, false);
    }

    public static void setAdjustCrossword196DaysReported(Context context) {
        setTrue(context, ADJUST_CROSSWORD_196_DAYS_REPORTED);
    }

    public static boolean getAdjustCrossword95DaysReported(Context context) {
        return getPrefs(context).getBoolean(ADJUST_CROSSWORD_95_DAYS_REPORTED, false);
    }

    public static void setAdjustCrossword95DaysReported(Context context) {
        setTrue(context, ADJUST_CROSSWORD_95_DAYS_REPORTED);
    }

    /**
     * Reads the 61-day key, the same one setAdjustCrossword61DaysReported writes, even though the
     * getter's name says Event instead of Crossword.
     */
    public static boolean getAdjustEvent61DaysReported(Context context) {
        return getPrefs(context).getBoolean(ADJUST_CROSSWORD_61_DAYS_REPORTED, false);
    }

    public static void setAdjustCrossword61DaysReported(Context context) {
        setTrue(context, ADJUST_CROSSWORD_61_DAYS_REPORTED);
    }

    public static boolean getAdjustCrosswordEvent46DaysReported(Context context) {
        return getPrefs(context).getBoolean(ADJUST_CROSSWORD_46_DAYS_REPORTED, false);
    }

    public static void setAdjustCrossword46DaysReported(Context context) {
        setTrue(context, ADJUST_CROSSWORD_46_DAYS_REPORTED);
    }

    public static boolean getAdjustCrosswordEvent31DaysReported(Context context) {
        return getPrefs(context).getBoolean(ADJUST_CROSSWORD_31_DAYS_REPORTED, false);
    }

    public static void setAdjustCrossword31DaysReported(Context context) {
        setTrue(context, ADJUST_CROSSWORD_31_DAYS_REPORTED);
    }

    public static boolean getAdjustCrossword15DaysReported(Context context) {
        return getPrefs(context).getBoolean(ADJUST_CROSSWORD_15_DAYS_REPORTED, false);
    }

    public static void setAdjustCrossword15DaysReported(Context context) {
        setTrue(context, ADJUST_CROSSWORD_15_DAYS_REPORTED);
    }

    /**
     * Removes the crossword purchase time and all six milestone flags, so milestone tracking
     * starts over.
     */
    public static void clearAdjustCrosswordDurationPrefs(Context context) {
        // All seven removals go through one editor, so a single apply() applies them together as
        // one batch.
        getPrefs(context).edit()
                .remove(CROSSWORD_PURCHASE_TIME_MILLIS)
                .remove(ADJUST_CROSSWORD_15_DAYS_REPORTED)
                .remove(ADJUST_CROSSWORD_31_DAYS_REPORTED)
                .remove(ADJUST_CROSSWORD_46_DAYS_REPORTED)
                .remove(ADJUST_CROSSWORD_61_DAYS_REPORTED)
                .remove(ADJUST_CROSSWORD_95_DAYS_REPORTED)
                .remove(ADJUST_CROSSWORD_196_DAYS_REPORTED)
                .apply();
    }

    /**
     * The six flag setters all call this; writing true to a flag that is already set leaves it as
     * it was.
     */
    private static void setTrue(Context context, String key) {
        getPrefs(context).edit().putBoolean(key, true).apply();
    }
}
