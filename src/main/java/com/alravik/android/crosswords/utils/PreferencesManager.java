/*
 * Stores the crossword settings in the app's default shared preferences. Each static accessor
 * opens the preferences from the given context and reads or writes one key. Writes use apply(), so
 * the value is visible in memory at once and reaches disk in the background. Only the recent
 * puzzle title and the CROSSWORD_TMOBILE flag are written here; the other flags are only read,
 * each with its own default.
 */
package com.alravik.android.crosswords.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the crossword settings in the app's default shared preferences.
 */
public class PreferencesManager {

    /**
     * These are keys in the shared default preferences file, so renaming one leaves values already
     * stored under the old key unread.
     */
    private static final String RECENT_CROSSWORD_PUZZLE = "recent_crossword_puzzle";
    private static final String SHOW_MISTAKES_ENABLED = "crossword_show_mistakes_enabled";
    private static final String SKIP_ENABLED = "crossword_skip_enabled";
    private static final String JUMP_TO_NEXT_ENABLED = "crossword_jump_to_next_enabled";
    private static final String PROD_ENVIRONMENT = "crossword_prod_environment";
    private static final String CROSSWORD_TMOBILE = "crossword_tmobile";

    @SuppressWarnings("deprecation")
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setRecentCrosswordPuzzle(Context context, String title) {
        getPreferences(context).edit().putString(RECENT_CROSSWORD_PUZZLE, title).apply();
    }

    public static String getRecentCrosswordPuzzle(Context context) {
        return getPreferences(context).getString(RECENT_CROSSWORD_PUZZLE, null);
    }

    public static boolean getShowMistakesEnabled(Context context) {
        return getPreferences(context).getBoolean(SHOW_MISTAKES_ENABLED, false);
    }

    public static boolean getSkipEnabled(Context context) {
        return getPreferences(context).getBoolean(SKIP_ENABLED, false);
    }

    public static boolean getJumpToNextEnabled(Context context) {
        return getPreferences(context).getBoolean(JUMP_TO_NEXT_ENABLED, false);
    }

    /**
     * Unlike the other flags, this one is true when the key has never been set.
     */
    public static boolean isProdEnvironment(Context context) {
        return getPreferences(context).getBoolean(PROD_ENVIRONMENT, true);
    }

    /**
     * This only ever sets the flag to true; nothing here clears it.
     */
    public static void setCrosswordTmobile(Context context) {
        getPreferences(context).edit().putBoolean(CROSSWORD_TMOBILE, true).apply();
    }

    public static boolean isCrosswordTmobile(Context context) {
        return getPreferences(context).getBoolean(CROSSWORD_TMOBILE, false);
    }
}
