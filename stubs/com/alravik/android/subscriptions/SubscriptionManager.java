// Stand-in: replaces the outside billing and sign-in service, which is not rebuilt here. It
// answers as for an unpaid user unless a test sets otherwise, and sign-in or account creation
// ends only when a test calls completePendingRequest or failPendingRequest.
package com.alravik.android.subscriptions;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alravik.android.content.gup.entities.GupUser;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static access to sign-in, subscription and feature access state. All state is static and is
 * cleared by reset(). LiveData values are set on the calling thread, which must be the main one.
 */
public final class SubscriptionManager {

    public interface PurchaseValidationListener {
        void onPurchaseValid(boolean isValidPurchase);
    }

    public interface PurchaseInitializationListener {
        void onPurchasesInitialized(List<Purchase> purchases);

        void onInitializationFailed();
    }

    private static final int REQUEST_NONE = 0;
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_CREATE_ACCOUNT = 2;

    private static Context context;
    private static String uaid;
    private static SubscriptionTracker tracker;
    private static int pendingRequest = REQUEST_NONE;
    private static final Map<String, GupUser> users = new HashMap<>();
    private static String longLivedSessionKey;
    private static boolean access;
    private static final Map<String, Boolean> featureAccess = new HashMap<>();
    private static List<Purchase> purchases = new ArrayList<>();
    private static boolean initializationFails;

    private static MutableLiveData<Boolean> loggedInLiveData = new MutableLiveData<>(false);
    private static MutableLiveData<GupUser> gupUserLiveData = new MutableLiveData<>();
    private static MutableLiveData<Boolean> hasAccessLiveData = new MutableLiveData<>(false);
    private static MutableLiveData<String> longLivedSessionKeyLiveData = new MutableLiveData<>();
    private static final List<LegacySubscriptionDataSource.UserListener> userListeners = new ArrayList<>();

    private static final LegacySubscriptionDataSource dataSource = new DataSource();

    private SubscriptionManager() {
    }

    /**
     * Stores the context, uaid and tracker, then answers the listener at once with the purchases a
     * test set (empty by default), or with onInitializationFailed() if a test asked for failure.
     * The other arguments are ignored by this stand-in.
     */
    public static void initialize(
            Context context,
            boolean isDebug,
            boolean option1,
            String hostname,
            boolean option2,
            boolean option3,
            String deepLinkScheme,
            String uaid,
            Object arg1,
            Object arg2,
            Object arg3,
            Object arg4,
            List<String> productIds,
            Object arg5,
            SubscriptionTracker tracker,
            PurchaseInitializationListener listener) {
        SubscriptionManager.context = context;
        SubscriptionManager.uaid = uaid;
        SubscriptionManager.tracker = tracker;
        if (listener == null) {
            return;
        }
        if (initializationFails) {
            listener.onInitializationFailed();
        } else {
            listener.onPurchasesInitialized(new ArrayList<>(purchases));
        }
    }

    /**
     * The user signed in for the given uaid, or null.
     */
    public static GupUser getGupUser(Context context, String uaid) {
        return users.get(uaid);
    }

    /**
     * The key stored by the last sign-in, or null.
     */
    public static String getLongLivedSessionKey(Context context) {
        return longLivedSessionKey;
    }

    /**
     * Records a pending sign-in. It ends when a test calls completePendingRequest or
     * failPendingRequest.
     */
    public static void launchLogin(Context context, Object arg1, Object arg2) {
        SubscriptionManager.context = context;
        pendingRequest = REQUEST_LOGIN;
    }

    /**
     * Records a pending account creation. It ends when a test calls completePendingRequest or
     * failPendingRequest.
     */
    public static void launchCreateAccount(Context context, Object arg) {
        SubscriptionManager.context = context;
        pendingRequest = REQUEST_CREATE_ACCOUNT;
    }

    /**
     * Clears the users and the session key, marks logged out and calls tracker.onSignOut.
     */
    public static void logout() {
        users.clear();
        longLivedSessionKey = null;
        gupUserLiveData.setValue(null);
        longLivedSessionKeyLiveData.setValue(null);
        loggedInLiveData.setValue(false);
        notifyUserListeners(null);
        if (tracker != null) {
            tracker.onSignOut(context);
        }
    }

    public static boolean hasFeatureAccess(Context context, String featureId) {
        Boolean granted = featureAccess.get(featureId);
        return granted != null && granted;
    }

    public static boolean hasAccess(Context context) {
        return access;
    }

    public static boolean hasSubscriptionAccess(Context context) {
        return access;
    }

    /**
     * Answers the listener at once with the access flag (false unless a test called setAccess).
     */
    public static void hasNativeSubscriptionAccess(
            Context context, String uaid, PurchaseValidationListener listener) {
        listener.onPurchaseValid(access);
    }

    /**
     * The app's view of this service's state.
     */
    public static LegacySubscriptionDataSource getDataSource() {
        return dataSource;
    }

    // ---- test-only hooks ----

    /**
     * Test only: ends the pending request with success. Stores a user with the given id for the
     * current uaid and a new session key, marks logged in, then calls onSignInSuccess or
     * onAccountCreated on the tracker.
     *
     * @throws IllegalStateException if no request is pending
     */
    public static void completePendingRequest(Context context, String userId) {
        int request = pendingRequest;
        if (request == REQUEST_NONE) {
            throw new IllegalStateException("no pending request");
        }
        pendingRequest = REQUEST_NONE;
        SubscriptionManager.context = context;
        GupUser user = new GupUser(userId, uaid);
        users.put(uaid, user);
        longLivedSessionKey = "llsk-" + UUID.randomUUID();
        gupUserLiveData.setValue(user);
        longLivedSessionKeyLiveData.setValue(longLivedSessionKey);
        loggedInLiveData.setValue(true);
        notifyUserListeners(user);
        if (tracker == null) {
            return;
        }
        if (request == REQUEST_LOGIN) {
            tracker.onSignInSuccess(userId, context, uaid);
        } else {
            tracker.onAccountCreated(userId, context, uaid);
        }
    }

    /**
     * Test only: ends the pending request with failure, calling onSignInFailed(ctx, false, false)
     * or onCreateAccountFailed(ctx, false) on the tracker.
     *
     * @throws IllegalStateException if no request is pending
     */
    public static void failPendingRequest(Context context) {
        int request = pendingRequest;
        if (request == REQUEST_NONE) {
            throw new IllegalStateException("no pending request");
        }
        pendingRequest = REQUEST_NONE;
        SubscriptionManager.context = context;
        if (tracker == null) {
            return;
        }
        if (request == REQUEST_LOGIN) {
            tracker.onSignInFailed(context, false, false);
        } else {
            tracker.onCreateAccountFailed(context, false);
        }
    }

    /**
     * Test only: sets subscription access (hasAccess, hasSubscriptionAccess and native access).
     */
    public static void setAccess(boolean hasAccess) {
        access = hasAccess;
        hasAccessLiveData.setValue(hasAccess);
    }

    /**
     * Test only: grants or removes access to one feature.
     */
    public static void setFeatureAccess(String featureId, boolean granted) {
        featureAccess.put(featureId, granted);
    }

    /**
     * Test only: the purchases initialize reports.
     */
    public static void setPurchases(List<Purchase> newPurchases) {
        purchases = newPurchases == null ? new ArrayList<>() : new ArrayList<>(newPurchases);
    }

    /**
     * Test only: makes initialize report onInitializationFailed().
     */
    public static void setInitializationFails(boolean fails) {
        initializationFails = fails;
    }

    /**
     * Test only: clears all static state. The LiveData objects are replaced by new ones, so
     * observers attached before the reset no longer receive updates.
     */
    public static void reset() {
        context = null;
        uaid = null;
        tracker = null;
        pendingRequest = REQUEST_NONE;
        users.clear();
        longLivedSessionKey = null;
        access = false;
        featureAccess.clear();
        purchases = new ArrayList<>();
        initializationFails = false;
        loggedInLiveData = new MutableLiveData<>(false);
        gupUserLiveData = new MutableLiveData<>();
        hasAccessLiveData = new MutableLiveData<>(false);
        longLivedSessionKeyLiveData = new MutableLiveData<>();
        userListeners.clear();
    }

    private static void notifyUserListeners(GupUser user) {
        for (LegacySubscriptionDataSource.UserListener listener : new ArrayList<>(userListeners)) {
            listener.onUserSaved(user, null);
        }
    }

    /**
     * Serves the stand-in's state through the app's data source interface.
     */
    private static final class DataSource implements LegacySubscriptionDataSource {

        /**
         * Maps each granted feature to the current uaid.
         */
        @Override
        public Map<String, String> getFeatureUaidMap() {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, Boolean> entry : featureAccess.entrySet()) {
                if (entry.getValue()) {
                    map.put(entry.getKey(), uaid);
                }
            }
            return map;
        }

        @Override
        public LiveData<GupUser> getGupUserLiveData() {
            return gupUserLiveData;
        }

        @Override
        public LiveData<Boolean> getHasAccessLiveData() {
            return hasAccessLiveData;
        }

        /**
         * A snapshot of the user signed in for the given uaid.
         */
        @Override
        public LiveData<GupUser> getGupUserLiveDataForFeature(String uaid) {
            return new MutableLiveData<>(users.get(uaid));
        }

        @Override
        public LiveData<String> getLongLivedSessionKeyLiveData() {
            return longLivedSessionKeyLiveData;
        }

        @Override
        public LiveData<Boolean> getLoggedInLiveData() {
            return loggedInLiveData;
        }

        @Override
        public boolean hasFeatureAccess(String featureName) {
            return SubscriptionManager.hasFeatureAccess(context, featureName);
        }

        @Override
        public void removeListener(UserListener userListener) {
            userListeners.remove(userListener);
        }

        @Override
        public void addListener(UserListener userListener) {
            userListeners.add(userListener);
        }
    }
}
