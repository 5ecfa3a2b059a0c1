/*
 * Checks two things set up with the activity. A CrosswordsFragment gets its own Flutter engine,
 * which reports tabbed mode while the activity's engine does not. A route Dart reports through the
 * navigation channel becomes the repository's current route and is read back by a new repository
 * on the same preferences; other navigation calls leave the route at "/".
 */
package com.alravik.android.crosswords.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.preference.PreferenceManager;

import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.utils.FlutterRouteRepository;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crosswords as a tab, and the route Dart reports is kept. */
@RunWith(RobolectricTestRunner.class)
public class TabbedAndRouteTest {

    /**
     * Navigation channel method by which Dart reports the route it shows.
     */
    private static final String UPDATED = "routeInformationUpdated";
    private ActivityCrosswords activity;
    private DartExecutor dart;
    private FlutterRouteRepository routes;

    @Before
    public void setUp() {
        activity = Puzzles.launch();
        dart = Puzzles.dart(activity);
        routes = activity.getDelegate().getRouteRepository();
        // An empty observer tied to the activity keeps the current-route LiveData active for the
        // test.
        routes.getCurrent().observe(activity, route -> { });
    }

    @Test
    public void aFragmentRunsItsOwnTabbedDelegate() {
        CrosswordsFragment fragment = new CrosswordsFragment();
        // commitNow attaches the fragment at once, so its delegate and engine exist on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DartExecutor tab = fragment.getDelegate().getFlutterEngine().getDartExecutor();
        assertNotSame(dart, tab);
        // Only the fragment's engine reports tabbed mode.
        assertEquals(true, tab.invokeFromDart(Puzzles.CONFIG, "getInTabbedMode", null).value);
        assertEquals(false, dart.invokeFromDart(Puzzles.CONFIG, "getInTabbedMode", null).value);
    }

    @Test
    public void anUpdatedRouteIsCurrentAndRestoredLater() throws Exception {
        // A location of "/archive" becomes the current route and is written to the default shared
        // preferences.
        dart.invokeFromDart(NavigationChannel.CHANNEL, UPDATED, new JSONObject().put("location", "/archive"));
        assertEquals("/archive", routes.getCurrent().getValue());
        // A new repository on those preferences starts at "/archive"; on preferences holding no
        // route it starts at "/".
        assertEquals("/archive", new FlutterRouteRepository(null,
                PreferenceManager.getDefaultSharedPreferences(activity)).getCurrent().getValue());
        assertEquals("/", new FlutterRouteRepository(null,
                activity.getSharedPreferences("empty", 0)).getCurrent().getValue());
    }

    @Test
    public void otherNavigationCallsKeepTheRoute() throws Exception {
        // An update without a location, one whose argument is a Map rather than a JSONObject, one
        // with null, and a pushRoute call: none is answered and the route stays "/".
        Object[][] calls = {
                {UPDATED, new JSONObject().put("state", 1)},
                {UPDATED, Collections.singletonMap("location", "/x")},
                {UPDATED, null},
                {"pushRoute", new JSONObject().put("location", "/x")}};
        for (Object[] c : calls) {
            assertEquals(0, dart.invokeFromDart(NavigationChannel.CHANNEL, (String) c[0], c[1]).answers);
        }
        assertEquals("/", routes.getCurrent().getValue());
    }
}
