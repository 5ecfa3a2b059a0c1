/*
 * Exercises the config, store and analytics channels and the Adjust reporting behind them.
 * Adjust's handler is swapped for a proxy that writes each init's app token and each tracked event
 * token into a list, so tests compare that list with the expected order. initSubscriptionManager
 * is checked for its answer, the T-Mobile purchase flag, clearing of subscription milestones and
 * uaid handling in embedded mode. Adjust tests cover consent, app-open and milestone events, the
 * analytics calls and the game events from playing a puzzle.
 */
package com.alravik.android.crosswords.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IActivityHandler;
import com.alravik.android.ads.ConsentService;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.android.billingclient.api.Purchase;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The store, config and analytics channels, Adjust, and the game events. Adjust's handler records what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigChannelTest {

    /**
     * Every event name that gets a token from setAdjustConfig.
     */
    private static final String[] TOKENS = {"appOpen", "crosswordSubscriberStart",
            "crosswordPrePurchaseScreenView", "archiveScreenView", "crosswordTutorialComplete",
            "crosswordSubscriber15Days", "crosswordSubscriber31Days", "crosswordSubscriber46Days",
            "crosswordSubscriber61Days", "crosswordSubscriber95Days", "crosswordSubscriber196Days", "gameStarted",
            "gameCompleted"};
    /**
     * What reached the proxied Adjust handler, in order: "init " plus the app token, or an event
     * token.
     */
    private final List<String> adjust = new ArrayList<>();
    private ActivityCrosswords activity;
    private CrosswordChannelHelper helper;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        // Clears Adjust's static default instance by reflection, so nothing from an earlier test
        // carries over into this one.
        Field instance = Adjust.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The proxy answers true for methods returning boolean and null for all others, and
        // records only init and trackEvent.
        AdjustFactory.setActivityHandler((IActivityHandler) Proxy.newProxyInstance(
                IActivityHandler.class.getClassLoader(), new Class<?>[] {IActivityHandler.class}, (p, m, a) -> {
                    if (m.getName().equals("init")) adjust.add("init " + ((AdjustConfig) a[0]).appToken);
                    if (m.getName().equals("trackEvent")) adjust.add(((AdjustEvent) a[0]).eventToken);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        activity = Puzzles.launch();
        // The permission is granted before any channel call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        helper = activity.getDelegate().getChannelHelper();
        dart = Puzzles.dart(activity);
    }

    @After
    public void tearDown() {
        // Removes the proxy so it does not reach Adjust instances in other tests.
        AdjustFactory.setActivityHandler(null);
    }

    private DartExecutor.Reply init(String embedded, String uaid) {
        return Puzzles.initSubscriptionManager(dart, embedded, uaid);
    }

    private void setAdjustConfig(boolean enabled) {
        HashMap<String, String> tokens = new HashMap<>();
        // Each event token is "t-" plus its name, so the recorded list reads back as event names.
        for (String t : TOKENS) {
            tokens.put(t, "t-" + t);
        }
        HashMap<String, Object> args = new HashMap<>();
        args.put("isEmbedded", "false");
        args.put("enabled", enabled);
        args.put("appToken", "abcdefghijkl");
        args.put("eventTokens", tokens);
        dart.invokeFromDart(Puzzles.CONFIG, "setAdjustConfig", args);
    }

    private void analytics() {
        for (String m : new String[] {"onSubscribe", "puzzlePrepurchaseScreenView", "archiveScreenView",
                "puzzleTutorialComplete"}) {
            // The analytics calls are one-way: Dart gets no answer.
            assertEquals(0, dart.invokeFromDart(Puzzles.ANALYTICS, m, null).answers);
        }
    }

    private List<String> tokens(String... names) {
        List<String> list = new ArrayList<>();
        for (String n : names) {
            list.add("t-" + n);
        }
        return list;
    }

    @Test
    public void initSubscriptionManagerAnswersTheOutcomeOnce() {
        // A successful init answers once with true, and a plain purchase does not mark a T-Mobile
        // user.
        DartExecutor.Reply ok = init("false", null);
        assertEquals(1, ok.answers);
        assertEquals(true, ok.value);
        assertFalse(com.alravik.android.crosswords.utils.PreferencesManager.isCrosswordTmobile(activity));
        SubscriptionManager.setInitializationFails(true);
        // With initialization set to fail, the answer is still given once, as false.
        DartExecutor.Reply failed = init("false", null);
        assertEquals(1, failed.answers);
        assertEquals(false, failed.value);
    }

    @Test
    public void aTmobilePurchaseMarksTheUser() throws Exception {
        // A purchase of the T-Mobile monthly product makes init store the T-Mobile flag.
        SubscriptionManager.setPurchases(Collections.singletonList(new Purchase(
                "{\"productIds\":[\"com.prideria.crossword.monthly.tmobile\"],\"purchaseToken\":\"p\"}", "s")));
        assertEquals(true, init("false", null).value);
        assertTrue(com.alravik.android.crosswords.utils.PreferencesManager.isCrosswordTmobile(activity));
    }

    @Test
    public void onlyALapsedSubscriptionClearsTheMilestones() {
        // With access, init keeps purchase time 5; without access it resets the time to -1 and
        // clears the 95-day flag.
        PreferencesManager.setCrosswordPurchaseTimeMillis(activity, 5);
        PreferencesManager.setAdjustCrossword95DaysReported(activity);
        SubscriptionManager.setAccess(true);
        init("false", null);
        assertEquals(5L, (long) PreferencesManager.getCrosswordPurchaseTimeMillis(activity));
        SubscriptionManager.setAccess(false);
        init("false", null);
        assertEquals(-1L, (long) PreferencesManager.getCrosswordPurchaseTimeMillis(activity));
        assertFalse(PreferencesManager.getAdjustCrossword95DaysReported(activity));
    }

    @Test
    public void embeddedInitStoresTheUaidAndCallsBackOnlyForOne() {
        // An embedded init with uaid "u1" stores it and logs it once; the later embedded init with
        // a null uaid logs nothing more.
        DartExecutor.Reply r = init("true", "u1");
        assertEquals(1, r.answers);
        assertEquals(true, r.value);
        assertEquals("u1", helper.getUaid());
        init("true", null);
        assertEquals(1, ShadowLog.getLogsForTag("ActivityCrosswords").stream()
                .filter(l -> l.msg.startsWith("uaid initialized")).count());
        assertEquals("uaid initialized: u1", ShadowLog.getLogsForTag("ActivityCrosswords").get(0).msg);
    }

    @Test
    public void storeAnswersNotImplementedForOtherMethods() {
        // Store methods the app does not handle, here restorePurchases, answer once as not
        // implemented.
        DartExecutor.Reply r = dart.invokeFromDart(Puzzles.STORE, "restorePurchases", null);
        assertEquals(1, r.answers);
        assertTrue(r.notImplemented);
    }

    @Test
    public void deniedConsentKeepsAdjustOff() {
        // With Adjust consent denied, neither init nor any event reaches the handler, even with
        // config enabled.
        ConsentService.setAuthorizationStatus(activity, ConsentService.ADJUST_ID, ConsentService.DENIED);
        setAdjustConfig(true);
        analytics();
        assertTrue(adjust.isEmpty());
        assertFalse(Adjust.isEnabled());
    }

    @Test
    public void adjustConfigTracksAppOpenAndReportedMilestonesOnce() {
        // A purchase 100 days ago, at 86,400,000 ms a day, passes the 15 to 95 day milestones but
        // not 196.
        PreferencesManager.setCrosswordPurchaseTimeMillis(activity,
                Calendar.getInstance().getTimeInMillis() - 100 * 86_400_000L);
        setAdjustConfig(true);
        List<String> expected = new ArrayList<>(Collections.singletonList("init abcdefghijkl"));
        // After init and appOpen the milestones are tracked from longest to shortest: 95, 61, 46,
        // 31, 15.
        expected.addAll(tokens("appOpen", "crosswordSubscriber95Days", "crosswordSubscriber61Days",
                "crosswordSubscriber46Days", "crosswordSubscriber31Days", "crosswordSubscriber15Days"));
        assertEquals(expected, adjust);
        adjust.clear();
        // The milestones are now marked as reported, so a second config tracks only appOpen.
        setAdjustConfig(true);
        assertEquals(tokens("appOpen"), adjust);
    }

    /** Dart opens a puzzle, presses Start and, when finish is true, reveals the whole grid. */
    private void play(boolean finish) {
        // The view opens with the 5x5 puzzle and no saved game.
        Puzzles.open(activity, Puzzles.creationArgs(null)).findViewById(R.id.start).performClick();
        if (finish) {
            dart.invokeFromDart(Puzzles.CROSSWORD, "revealPuzzle", null);
        }
    }

    @Test
    public void analyticsAndGameEventsAreTrackedUntilDartDisablesAdjust() {
        setAdjustConfig(true);
        adjust.clear();
        analytics();
        play(true);
        // Each analytics call maps to its own token: onSubscribe to crosswordSubscriberStart,
        // puzzlePrepurchaseScreenView to crosswordPrePurchaseScreenView, and so on; then Start
        // gives gameStarted and the revealed grid gives gameCompleted.
        assertEquals(tokens("crosswordSubscriberStart", "crosswordPrePurchaseScreenView", "archiveScreenView",
                "crosswordTutorialComplete", "gameStarted", "gameCompleted"), adjust);
        // After this run the stored purchase time is positive.
        assertTrue(PreferencesManager.getCrosswordPurchaseTimeMillis(activity) > 0);
        // After Dart sends a disabled config, a later enabled config leaves Adjust silent for both
        // analytics and play.
        setAdjustConfig(false);
        adjust.clear();
        setAdjustConfig(true);
        analytics();
        play(false);
        assertTrue(adjust.isEmpty());
    }
}
