package com.alravik.android.crosswords;

import android.view.ViewGroup;

import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleViewFactory;
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleView;
import com.alravik.android.subscriptions.SubscriptionManager;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Test data and start: a 5x5 puzzle in the feed's JSON shape, the channels Dart talks on, the
 * app's start and Dart's creation of the crossword view.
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

    /** Four wide and three high; cells 0 and 9 start a word in one direction only. */
    public static final String WIDE = "{\"Title\":\"Wide\",\"Width\":4,\"Height\":3,"
            + "\"Layout\":{\"Line1\":\"01-10200\",\"Line2\":\"00-100-1\",\"Line3\":\"-10300-1\"},"
            + "\"Solution\":{\"Line1\":\"A CD\",\"Line2\":\"B X \",\"Line3\":\" EF \"},"
            + "\"AcrossClue\":\"2|cd\\n3|ef\",\"DownClue\":\"1|ab\\n2|cxf\"}";

    private Puzzles() {
    }

    /** Starts the app as a device would, with the subscription stand-in fresh. */
    public static ActivityCrosswords launch() {
        SubscriptionManager.reset();
        return Robolectric.buildActivity(ActivityCrosswords.class).setup().get();
    }

    /** The Dart side of the activity's Flutter engine. */
    public static DartExecutor dart(ActivityCrosswords activity) {
        return activity.getDelegate().getFlutterEngine().getDartExecutor();
    }

    /** Dart starts the subscription manager, as the config channel's initSubscriptionManager. */
    public static DartExecutor.Reply initSubscriptionManager(DartExecutor dart, String embedded, String uaid) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("isEmbedded", embedded);
        args.put("hostname", "example.com");
        args.put("uaid", uaid);
        args.put("productIds", "a,b");
        return dart.invokeFromDart(CONFIG, "initSubscriptionManager", args);
    }

    /** Dart creates the crossword view, which is shown in the activity as Flutter embeds it. */
    public static CrosswordPuzzleView open(ActivityCrosswords activity, Map<String, Object> args) {
        PlatformView platformView = activity.getDelegate().getFlutterEngine().getPlatformViewsController()
                .getRegistry().create(activity, CrosswordPuzzleViewFactory.VIEW_TYPE, 1, args);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(platformView.getView());
        platformView.onFlutterViewAttached(platformView.getView());
        return (CrosswordPuzzleView) platformView.getView();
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
