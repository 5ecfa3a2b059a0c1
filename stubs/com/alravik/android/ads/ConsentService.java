// Stand-in: replaces the outside ad-consent service, which is not rebuilt here. Consent is kept
// in SharedPreferences, per id.
package com.alravik.android.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reports the user's consent per tracking vendor id.
 */
public final class ConsentService {

    public static final String ADJUST_ID = "adjust";

    public static final int UNKNOWN = 0;
    public static final int GRANTED = 1;
    public static final int DENIED = 2;

    private static final String PREFS_NAME = "consent_service";
    private static final String KEY_PREFIX = "consent_";

    private ConsentService() {
    }

    /**
     * The stored status for the id, or UNKNOWN when none is stored.
     */
    public static int authorizationStatus(Context context, String id) {
        return getPrefs(context).getInt(KEY_PREFIX + id, UNKNOWN);
    }

    /**
     * Stores the status for the id. Used by the consent screen and by tests.
     */
    public static void setAuthorizationStatus(Context context, String id, int status) {
        getPrefs(context).edit().putInt(KEY_PREFIX + id, status).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
