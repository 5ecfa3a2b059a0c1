package com.alravik.android.content.gup.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user, identified by its user id and the uaid it signed in under.
 */
public class GupUser {

    private static final String USER_ID = "userId";
    private static final String UAID = "uaid";

    private final String userId;
    private final String uaid;

    /**
     * @param userId the user's id
     * @param uaid   the uaid the user signed in under, may be null
     */
    public GupUser(String userId, String uaid) {
        this.userId = userId;
        this.uaid = uaid;
    }

    /**
     * Returns a new map on every call, so callers may add entries without changing this user. It
     * holds "userId", and "uaid" only when a uaid is set.
     */
    public Map<String, Object> getUserMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(USER_ID, userId);
        if (uaid != null) {
            map.put(UAID, uaid);
        }
        return map;
    }
}
