/*
 * Drives the account channel from Dart against the subscription manager and checks how many times
 * each call answers and with what. Sign-in and account creation answer only when the pending
 * request completes or fails; getUser, hasAdFree and signOut answer at once. Only a login change
 * begun outside Flutter is sent back to Dart.
 */
package com.alravik.android.crosswords.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.subscriptions.SubscriptionManager;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account channel, answered by the subscription service's tracker. */
@RunWith(RobolectricTestRunner.class)
public class AccountChannelTest {

    private ActivityCrosswords activity;
    private DartExecutor dart;

    @Before
    public void setUp() {
        activity = Puzzles.launch();
        dart = Puzzles.dart(activity);
        // Each test starts with the subscription manager set up as not embedded and without a
        // uaid.
        Puzzles.initSubscriptionManager(dart, "false", null);
    }

    private DartExecutor.Reply call(String method) {
        return dart.invokeFromDart(Puzzles.ACCOUNT, method, null);
    }

    @Test
    public void signInAndCreateAccountAnswerOnceWithTheUser() {
        DartExecutor.Reply noUser = call("getUser");
        // getUser answers once, with null while nobody is signed in.
        assertEquals(1, noUser.answers);
        assertNull(noUser.value);

        DartExecutor.Reply signIn = call("signIn");
        // signIn stays unanswered until the pending request completes, then answers once with a
        // map holding the user id.
        assertEquals(0, signIn.answers);
        SubscriptionManager.completePendingRequest(activity, "ann");
        assertEquals(1, signIn.answers);
        assertEquals("ann", ((Map<?, ?>) signIn.value).get("userId"));

        Map<?, ?> user = (Map<?, ?>) call("getUser").value;
        assertEquals("ann", user.get("userId"));
        assertNotNull(user.get("longLivedSessionKey"));
        // After sign-in, getUser also carries the long-lived session key the subscription manager
        // holds.
        assertEquals(SubscriptionManager.getLongLivedSessionKey(activity), user.get("longLivedSessionKey"));

        DartExecutor.Reply create = call("createAccount");
        SubscriptionManager.completePendingRequest(activity, "bob");
        assertEquals(1, create.answers);
        assertEquals("bob", ((Map<?, ?>) create.value).get("userId"));
        // Completing the create request must not answer the earlier sign-in again.
        assertEquals(1, signIn.answers);
    }

    @Test
    public void failuresAndSignOutAnswerNull() {
        // Each failed request answers once with null, and so does signOut.
        DartExecutor.Reply signIn = call("signIn");
        SubscriptionManager.failPendingRequest(activity);
        DartExecutor.Reply create = call("createAccount");
        SubscriptionManager.failPendingRequest(activity);
        DartExecutor.Reply signOut = call("signOut");
        for (DartExecutor.Reply r : new DartExecutor.Reply[] {signIn, create, signOut}) {
            assertEquals(1, r.answers);
            assertNull(r.value);
        }
    }

    @Test
    public void hasAdFreeFollowsOnlyTheAdFreeFeature() {
        // Access to another feature does not count; only the adFree feature turns hasAdFree true.
        SubscriptionManager.setFeatureAccess("puzzle", true);
        assertEquals(false, call("hasAdFree").value);
        SubscriptionManager.setFeatureAccess("adFree", true);
        assertEquals(true, call("hasAdFree").value);
    }

    @Test
    public void onlyALoginChangeOutsideFlutterIsToldToDart() {
        // A sign-in and sign-out asked for by Dart are not reported back on the account channel.
        call("signIn");
        SubscriptionManager.completePendingRequest(activity, "ann");
        call("signOut");
        assertTrue(dart.sentMethods(Puzzles.ACCOUNT).isEmpty());

        // A login launched from the native side, then a logout, each send authenticationDidChange,
        // two calls in all.
        SubscriptionManager.launchLogin(activity, null, null);
        SubscriptionManager.completePendingRequest(activity, "ann");
        SubscriptionManager.logout();
        assertEquals(Arrays.asList("authenticationDidChange", "authenticationDidChange"),
                dart.sentMethods(Puzzles.ACCOUNT));
    }
}
