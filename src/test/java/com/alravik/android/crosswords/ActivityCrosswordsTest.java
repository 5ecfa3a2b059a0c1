/*
 * Launches ActivityCrosswords under Robolectric through the Puzzles helper and checks that its
 * application is the Hilt App. It then calls each method channel as Dart would and checks the
 * reply or side effect. It ends by creating a crossword platform view through the engine's
 * registry and checking that the route starts at the root.
 */
package com.alravik.android.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alravik.android.ads.ui.ConsentActivity;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.crosswords.ui.CrosswordsDelegate;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleViewFactory;
import com.prideria.crossword.App;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as a device would start it, and Dart reaches every channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCrosswordsTest {

    @Test
    public void startInjectsTheActivityAndConnectsEveryChannel() {
        ActivityCrosswords activity = Puzzles.launch();
        assertTrue(activity.getApplication() instanceof App);
        CrosswordsDelegate delegate = activity.getDelegate();
        DartExecutor dart = Puzzles.dart(activity);

        // In this setup the config, account and store channels each answer false, delivered as a
        // reply to a message from Dart.
        assertEquals(false, dart.invokeFromDart(Puzzles.CONFIG, "getInTabbedMode", null).value);
        assertEquals(false, dart.invokeFromDart(Puzzles.ACCOUNT, "hasAdFree", null).value);
        assertEquals(false, dart.invokeFromDart(Puzzles.STORE, "checkReceipt", null).value);
        // The router and analytics handlers answer nothing; a channel without a handler would.
        assertEquals(0, dart.invokeFromDart(Puzzles.ROUTER, "didRenderStartScreen", null).answers);
        assertEquals(0, dart.invokeFromDart(Puzzles.ANALYTICS, "onSubscribe", null).answers);
        // The checkReceipt call above must have left a purchase time above zero in preferences.
        assertTrue(PreferencesManager.getCrosswordPurchaseTimeMillis(activity) > 0);
        dart.invokeFromDart(Puzzles.PRIVACY, "showPrivacyPreferences", null);
        assertEquals(ConsentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The factory catches read errors and still returns its view, so a non-null result shows
        // that the view type is registered rather than that the puzzle was read.
        assertNotNull(delegate.getFlutterEngine().getPlatformViewsController().getRegistry()
                .create(activity, CrosswordPuzzleViewFactory.VIEW_TYPE, 1, Puzzles.creationArgs(null)));
        assertEquals("/", delegate.getRouteRepository().getCurrent().getValue());
    }
}
