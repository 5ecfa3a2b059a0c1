/*
 * Tests the pre-game video ad shown when a crossword view opens. Each test launches the activity,
 * may send an ad configuration over the config channel, opens a view with a preRoll tag and checks
 * which path ran. Subscription access, either feature, no network, a bad configuration or an ad
 * URL fixed at construction each lead to the skip path.
 */
package com.alravik.android.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.alravik.android.crosswords.ui.CrosswordChannelHelper;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleViewFactory;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.imaPlayer.ImaPlayer;
import com.alravik.android.subscriptions.SubscriptionManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The pre-game video ad, when it is skipped, and the ad tag Dart configures. */
@RunWith(RobolectricTestRunner.class)
public class PrerollAdTest {

    private ActivityCrosswords activity;
    private DartExecutor dart;

    @Before
    public void setUp() {
        activity = Puzzles.launch();
        dart = Puzzles.dart(activity);
    }

    /**
     * A minimal configuration holds a unit path and one targeting pair, which the factory's
     * assembleAdUrl joins into cust_params as k=v.
     */
    private static Map<String, Object> adConfig() {
        Map<String, Object> config = new HashMap<>();
        config.put("adUnitPath", "/123/crossword");
        config.put("targeting", Collections.singletonMap("k", "v"));
        return config;
    }

    /**
     * Adds a non-empty preRoll tag to the creation args; the factory passes "" when the key is
     * absent.
     */
    private View open() {
        Map<String, Object> args = Puzzles.creationArgs(null);
        args.put("preRoll", "pre");
        return Puzzles.open(activity, args);
    }

    private View openWithAd() {
        dart.invokeFromDart(Puzzles.CONFIG, "setAdConfig", adConfig());
        return open();
    }

    /**
     * Reads the view's private imaPlayer field by reflection; the field is null once the ad has
     * finished.
     */
    private static ImaPlayer player(View view) throws Exception {
        java.lang.reflect.Field field = view.getClass().getDeclaredField("imaPlayer");
        field.setAccessible(true);
        return (ImaPlayer) field.get(view);
    }

    /**
     * Checks four signs of one path together. The ad path locks the orientation, shows the player,
     * hides the overlay and sends no dismiss message; the skip path does the reverse.
     */
    private void assertAdPath(View view, boolean ad) {
        assertEquals(ad, activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        assertEquals(ad ? View.VISIBLE : View.GONE, view.findViewById(R.id.player_view_container).getVisibility());
        assertEquals(ad ? View.GONE : View.VISIBLE, view.findViewById(R.id.start_overlay).getVisibility());
        assertEquals(!ad, dart.sentMethods(Puzzles.CROSSWORD).contains("dismissPrerollAdBanner"));
    }

    @Test
    public void adPlaysMutedInLockedOrientationThenShowsStartScreen() throws Exception {
        View view = openWithAd();
        assertAdPath(view, true);
        ShadowLooper.idleMainLooper();
        ImaPlayer player = player(view);
        assertEquals("playing", player.playerStatus);
        assertTrue(player.isMuted());

        // Advancing the main looper by the ad's full duration ends the ad. The view then shows the
        // start overlay, sends dismissPrerollAdBanner exactly once and drops its player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImaPlayer.AD_DURATION_MS));
        assertEquals(View.VISIBLE, view.findViewById(R.id.start_overlay).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.player_view_container).getVisibility());
        assertEquals(1, Collections.frequency(dart.sentMethods(Puzzles.CROSSWORD), "dismissPrerollAdBanner"));
        assertNull(player(view));
    }

    @Test
    public void muteButtonTogglesTheRunningAd() throws Exception {
        View view = openWithAd();
        ShadowLooper.idleMainLooper();
        ImaPlayer player = player(view);
        // The ad starts muted, so the first click unmutes it and the second mutes it again.
        view.findViewById(R.id.mute).performClick();
        assertFalse(player.isMuted());
        view.findViewById(R.id.mute).performClick();
        assertTrue(player.isMuted());
    }

    /**
     * Either subscription feature, like full access below, skips the ad even when an ad tag is
     * configured.
     */
    @Test
    public void adFreeFeatureSkipsTheAd() {
        SubscriptionManager.setFeatureAccess(SubscriptionFeature.AdFree.getId(), true);
        assertAdPath(openWithAd(), false);
    }

    @Test
    public void puzzleFeatureSkipsTheAd() {
        SubscriptionManager.setFeatureAccess(SubscriptionFeature.Puzzle.getId(), true);
        assertAdPath(openWithAd(), false);
    }

    @Test
    public void subscriptionAccessSkipsTheAd() {
        SubscriptionManager.setAccess(true);
        assertAdPath(openWithAd(), false);
    }

    @Test
    public void offlineSkipsTheAd() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertAdPath(openWithAd(), false);
    }

    @Test
    public void setAdConfigGivesTheNextViewAnAdTag() {
        // The first view opens before any configuration and skips the ad. The view created after
        // setAdConfig gets the tag, since the factory hands its current ad URL to each new view.
        assertAdPath(open(), false);
        dart.invokeFromDart(Puzzles.CONFIG, "setAdConfig", adConfig());
        View next = open();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, next.findViewById(R.id.player_view_container).getVisibility());
    }

    /**
     * Sends a configuration that cannot be read and checks three things: the reply has no error
     * code, the InvalidEntityException is printed to stderr, and later views stay on the skip
     * path. System.err is swapped only for the call and restored in finally.
     */
    private void assertBadConfigPrintedNotThrown(Object config) {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        DartExecutor.Reply reply;
        try {
            reply = dart.invokeFromDart(Puzzles.CONFIG, "setAdConfig", config);
        } finally {
            System.setErr(err);
        }
        assertNull(reply.errorCode);
        assertTrue(printed.toString(), printed.toString().contains("InvalidEntityException"));
        assertAdPath(open(), false);
    }

    @Test
    public void badMapIsPrintedAndIgnored() {
        Map<String, Object> config = adConfig();
        // Targeting sent as a string instead of a map makes the configuration invalid.
        config.put("targeting", "k=v");
        assertBadConfigPrintedNotThrown(config);
    }

    /**
     * The factory is built with an empty ad URL and the helper with its own URL. setAdConfig then
     * answers without error, yet the view created afterwards still takes the skip path.
     */
    @Test
    public void adUrlGivenAtConstructionIgnoresSetAdConfig() {
        FlutterEngine engine = new FlutterEngine(activity);
        CrosswordPuzzleViewFactory factory = new CrosswordPuzzleViewFactory(
                engine.getDartExecutor(), activity, "", () -> false, Collections::emptyMap);
        new CrosswordChannelHelper(factory, false, false, Collections.emptyMap(), "https://ads.example/given",
                null, uaid -> kotlin.Unit.INSTANCE, engine, activity);
        assertNull(engine.getDartExecutor().invokeFromDart(Puzzles.CONFIG, "setAdConfig", adConfig()).errorCode);
        View view = factory.create(activity, 1, Puzzles.creationArgs(null)).getView();
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, view.findViewById(R.id.start_overlay).getVisibility());
    }
}
