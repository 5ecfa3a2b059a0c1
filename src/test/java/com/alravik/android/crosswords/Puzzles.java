package com.alravik.android.crosswords;

import java.util.HashMap;
import java.util.Map;

/**
 * Test data: a 5x5 puzzle in the feed's JSON shape, and the channels Dart talks on.
 * <pre>
 * H E A R T    1 across HEART, 3 across TOPIC,
 * E # # # O    1 down HEART, 2 down TOPIC
 * A # # # P
 * R # # # I
 * T O P I C
 * </pre>
 */
public final class Puzzles {

    public static final String ACCOUNT = "com.alravik.games_module/account";
    public static final String STORE = "com.alravik.games_module/store";
    public static final String CONFIG = "com.alravik.games_module/config";
    public static final String PRIVACY = "com.alravik.games_module/privacy";
    public static final String ANALYTICS = "com.alravik.games_module/analytics";
    public static final String ROUTER = "com.alravik.games_module/router";
    public static final String CROSSWORD = "com.alravik.games_module/crossword";

    public static final String MINI = "{\"Title\":\"Mini\",\"Width\":5,\"Height\":5,\"Author\":\"Ann\","
            + "\"Editor\":\"Ed\",\"Layout\":{\"Line1\":\"0100000002\",\"Line2\":\"00-1-1-100\","
            + "\"Line3\":\"00-1-1-100\",\"Line4\":\"00-1-1-100\",\"Line5\":\"0300000000\"},"
            + "\"Solution\":{\"Line1\":\"HEART\",\"Line2\":\"E   O\",\"Line3\":\"A   P\","
            + "\"Line4\":\"R   I\",\"Line5\":\"TOPIC\"},"
            + "\"AcrossClue\":\"1|Core of feeling\\n3|Subject\","
            + "\"DownClue\":\"1|Centre\\n2|Theme\"}";

    private Puzzles() {
    }

    /** What Dart sends when it creates the crossword view; gameState may be null. */
    public static Map<String, Object> creationArgs(Map<String, Object> gameState) {
        Map<String, Object> args = new HashMap<>();
        args.put("puzzle", MINI);
        args.put("type", "crossword");
        if (gameState != null) {
            args.put("gameState", gameState);
        }
        return args;
    }
}
