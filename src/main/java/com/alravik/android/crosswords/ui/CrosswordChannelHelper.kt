/*
 * Bridges a Flutter crossword module to native Android services through six MethodChannels on one
 * FlutterEngine: account, store, config, privacy, analytics and router. Construction creates each
 * channel and installs its handler, and Dart calls are dispatched by method name to
 * SubscriptionManager, ConsentActivity, the puzzle view factory or Adjust tracking. Account calls
 * that finish later park their MethodChannel.Result in accountMethodChannelResult, which the
 * subscriptionTracker callbacks answer and clear. The config channel's initSubscriptionManager
 * sets puzzleViewFactory.isEmbedded and uaid, and setAdjustConfig may replace adjustEventTokens
 * and isAdjustEnabled, so the Adjust branches elsewhere act on whatever those calls last stored. A
 * crossword purchase time kept in PreferencesManager links the onSubscribe event, cancellation
 * detection and the subscription-length milestones.
 */
package com.alravik.android.crosswords.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.alravik.android.ads.ConsentService
import com.alravik.android.ads.ui.ConsentActivity
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.configuration.impl.AdConfigurationImpl
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.crosswords.R
import com.alravik.android.crosswords.ui.activity.ActivityDeepLink
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleViewFactory
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionTracker
import com.alravik.android.utils.GeneralUtilities
import com.google.firebase.analytics.FirebaseAnalytics
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.Calendar
import com.alravik.android.crosswords.utils.PreferencesManager as CrosswordPreferencesManager

/**
 * isAdjustEnabled, adjustEventTokens and uaid are vars because config channel calls overwrite them
 * after construction; adjustEventTokens is looked up by the ADJUST_* keys and other string keys,
 * so a missing key passes a null token to AdjustEvent.
 */
class CrosswordChannelHelper(
    val puzzleViewFactory: CrosswordPuzzleViewFactory,
    val isTabbed: Boolean,
    var isAdjustEnabled: Boolean,
    var adjustEventTokens: Map<String, String>,
    val adUrl: String,
    var uaid: String?,
    val uaidInitialized: (uaid: String) -> Unit,
    flutterEngine: FlutterEngine,
    context: Context
) {

    /**
     * Pending reply for a signIn, signOut or createAccount call; it is filled by the account
     * handler and answered once by sendResult in the tracker, and a later such call overwrites it.
     */
    var accountMethodChannelResult: MethodChannel.Result? = null
    private var storeMethodChannelResult: MethodChannel.Result? = null
    /**
     * Passed to SubscriptionManager.initialize in initSubscriptionManager; its callbacks are how
     * the asynchronous account calls get their reply.
     */
    val subscriptionTracker: SubscriptionTracker = object : SubscriptionTracker {
        override fun onSignInSuccess(userId: String, context: Context, uaid: String?) {
            // Replies only when the uaid reported by the sign-in matches the uaid this helper
            // holds, compared with GeneralUtilities.nullSensitiveEquals; otherwise the pending
            // result stays stored.
            if (GeneralUtilities.nullSensitiveEquals(
                    uaid, this@CrosswordChannelHelper.uaid
                )
            ) {
                sendResult(
                    SubscriptionManager.getGupUser(
                        context, this@CrosswordChannelHelper.uaid
                    )!!.userMap
                )
            }
        }

        // Sign-out and failure callbacks both reply null, so the Dart side sees no user.
        override fun onSignOut(context: Context) {
            sendResult(null)
        }

        override fun onSignInFailed(
            context: Context, networkError: Boolean, isServerError: Boolean
        ) {
            sendResult(null)
        }

        // Besides replying, account creation records an Adjust event, but only outside embedded
        // mode and with Adjust enabled.
        override fun onAccountCreated(userId: String, context: Context, uaid: String?) {
            if (!puzzleViewFactory.isEmbedded && isAdjustEnabled) {
                // The token key depends on access at creation time: a user without subscription
                // access is counted under "register", one with access under "createAccount".
                val event = if (!SubscriptionManager.hasSubscriptionAccess(context)) {
                    ADJUST_REGISTER
                } else {
                    ADJUST_CREATE_ACCOUNT
                }
                Adjust.trackEvent(AdjustEvent(adjustEventTokens[event]))
            }
            // Same uaid match as sign-in; here the user lookup is null-safe, so a missing user
            // replies null.
            if (GeneralUtilities.nullSensitiveEquals(
                    uaid, this@CrosswordChannelHelper.uaid
                )
            ) {
                sendResult(
                    SubscriptionManager.getGupUser(
                        context, this@CrosswordChannelHelper.uaid
                    )?.userMap
                )
            }
        }

        // The failure path uses the same createAccount token key as a successful creation, under
        // the same embedded and enabled conditions, then replies null.
        override fun onCreateAccountFailed(context: Context, isServerError: Boolean) {
            if (!puzzleViewFactory.isEmbedded && isAdjustEnabled) {
                Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_CREATE_ACCOUNT]))
            }
            sendResult(null)
        }

        // Answers the pending account call and clears it so the stored Result cannot be replied to
        // twice; a callback with nothing pending only logs.
        private fun sendResult(user: Map<String, Any>?) {
            if (accountMethodChannelResult != null) {
                accountMethodChannelResult!!.success(user)
                accountMethodChannelResult = null
            } else {
                Log.d("accountMethodChannel", "null accountMethodChannelResult")
            }
        }
    }

    companion object {
        /**
         * Channel names are matched by the Dart side of the module, so both sides must agree on
         * them.
         */
        private const val ACCOUNT_CHANNEL = "com.alravik.games_module/account"
        private const val STORE_CHANNEL = "com.alravik.games_module/store"
        private const val CONFIG_CHANNEL = "com.alravik.games_module/config"
        private const val PRIVACY_CHANNEL = "com.alravik.games_module/privacy"
        private const val ANALYTICS_CHANNEL = "com.alravik.games_module/analytics"
        private const val ROUTER_CHANNEL = "com.alravik.games_module/router"
        /**
         * Method-name constants compared against call.method in the handlers below.
         */
        private const val signIn = "signIn"
        private const val signOut = "signOut"
        private const val getUser = "getUser"
        private const val createAccount = "createAccount"
        private const val hasAdFree = "hasAdFree"
        private const val checkReceipt = "checkReceipt"
        private const val setAdConfig = "setAdConfig"
        private const val initSubscriptionManager = "initSubscriptionManager"
        private const val setAdjustConfig = "setAdjustConfig"
        private const val showPrivacyPreferences = "showPrivacyPreferences"
        private const val getInTabbedMode = "getInTabbedMode"
        private const val didRenderStartScreen = "didRenderStartScreen"
        private const val puzzleTutorialComplete = "puzzleTutorialComplete"
        private const val onSubscribe = "onSubscribe"
        private const val puzzlePrepurchaseScreenView = "puzzlePrepurchaseScreenView"
        private const val archiveScreenView = "archiveScreenView"
        /**
         * ADJUST_DEBUG is only a log tag; the remaining ADJUST_* values are keys into
         * adjustEventTokens, not event tokens themselves.
         */
        private const val ADJUST_DEBUG = "adjustDebug"
        private const val ADJUST_REGISTER = "register"
        private const val ADJUST_CREATE_ACCOUNT = "createAccount"
        private const val ADJUST_SUBSCRIBED_15_DAYS = "crosswordSubscriber15Days"
        private const val ADJUST_SUBSCRIBED_31_DAYS = "crosswordSubscriber31Days"
        private const val ADJUST_SUBSCRIBED_46_DAYS = "crosswordSubscriber46Days"
        private const val ADJUST_SUBSCRIBED_61_DAYS = "crosswordSubscriber61Days"
        private const val ADJUST_SUBSCRIBED_95_DAYS = "crosswordSubscriber95Days"
        private const val ADJUST_SUBSCRIBED_196_DAYS = "crosswordSubscriber196Days"
    }

    /**
     * Pushes a notification to Dart on the account channel without arguments and ignores any
     * reply.
     */
    fun accountChange() {
        accountMethodChannel.invokeMethod("authenticationDidChange", null)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these channels
     * must stay above the init block that installs their handlers.
     */
    private val accountMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, ACCOUNT_CHANNEL)
    private val storeMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, STORE_CHANNEL)
    private val configMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CONFIG_CHANNEL)
    private val privacyMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PRIVACY_CHANNEL)
    private val analyticsMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, ANALYTICS_CHANNEL)
    private val routerMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, ROUTER_CHANNEL)

    /**
     * Handlers are installed once at construction; each channel keeps only the last handler set on
     * it.
     */
    init {
        setUpAccountChannel(context)
        setUpStoreChannel(context)
        setUpConfigChannel(context)
        setUpPrivacyChannel(context)
        setUpAnalyticsChannel(context)
        setUpRouterChannel()
    }

    private fun setUpRouterChannel() {
        // Logs the start-screen render and sends no reply.
        routerMethodChannel.setMethodCallHandler { call, _ ->
            when (call.method) {
                didRenderStartScreen -> {
                    Log.d("router", "didRenderStartScreen called")
                }
            }
        }
    }

    private fun setUpAnalyticsChannel(context: Context) {
        // Every branch tracks only when isAdjustEnabled, except onSubscribe, which always stores
        // the purchase time; no branch replies to the call.
        analyticsMethodChannel.setMethodCallHandler { call, _ ->
            when (call.method) {
                onSubscribe -> {
                    if (isAdjustEnabled) {
                        Log.d(ADJUST_DEBUG, "track onSubscribe")
                        val adjustEvent = AdjustEvent(adjustEventTokens["crosswordSubscriberStart"])
                        // Adjust.onResume is called before tracking the subscription start event.
                        Adjust.onResume()
                        Adjust.trackEvent(adjustEvent)
                    }
                    // This timestamp is what initSubscriptionManager and trackSubscriptionDuration
                    // read to decide whether the user subscribed and for how long.
                    PreferencesManager.setCrosswordPurchaseTimeMillis(context, System.currentTimeMillis())
                }
                puzzlePrepurchaseScreenView -> {
                    if (isAdjustEnabled) {
                        Log.d(ADJUST_DEBUG, "track $puzzlePrepurchaseScreenView")
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens["crosswordPrePurchaseScreenView"]))
                    }
                }
                archiveScreenView -> {
                    if (isAdjustEnabled) {
                        Log.d(ADJUST_DEBUG, "track $archiveScreenView")
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens["archiveScreenView"]))
                    }
                }
                puzzleTutorialComplete -> {
                    if (isAdjustEnabled) {
                        Log.d(ADJUST_DEBUG, "track $puzzleTutorialComplete")
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens["crosswordTutorialComplete"]))
                    }
                }
            }
        }
    }

    private fun setUpPrivacyChannel(context: Context) {
        // Opens the consent screen from the given Context and sends no reply.
        privacyMethodChannel.setMethodCallHandler { call, _ ->
            when (call.method) {
                showPrivacyPreferences -> {
                    val intent = Intent(context, ConsentActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun setUpAccountChannel(
        context: Context
    ) {
        // Calls that finish later store result for the tracker; getUser and hasAdFree reply right
        // away.
        accountMethodChannel.setMethodCallHandler { call, result ->
            Log.d("accountMethodChannel", "onMethodCall: ${call.method}")
            when (call.method) {
                signIn -> {
                    accountMethodChannelResult = result
                    // The reply arrives through subscriptionTracker.onSignInSuccess or
                    // onSignInFailed.
                    SubscriptionManager.launchLogin(context, null, null)
                }
                signOut -> {
                    accountMethodChannelResult = result
                    // Expected to be answered with null by subscriptionTracker.onSignOut.
                    SubscriptionManager.logout()
                }
                getUser -> {
                    // Looked up with the helper's current uaid, which is set by
                    // initSubscriptionManager in embedded mode.
                    val gupUser = SubscriptionManager.getGupUser(
                        context, uaid
                    )
                    when {
                        gupUser != null -> {
                            val longLivedSessionKey =
                                SubscriptionManager.getLongLivedSessionKey(context)
                            // The long-lived session key is put into the user map before it is
                            // sent, so Dart receives both in one map.
                            val userMap: MutableMap<String, Any?> = gupUser.userMap
                            userMap["longLivedSessionKey"] = longLivedSessionKey
                            result.success(userMap)
                        }
                        else -> result.success(null)
                    }
                }
                createAccount -> {
                    accountMethodChannelResult = result
                    // Answered through onAccountCreated or onCreateAccountFailed.
                    SubscriptionManager.launchCreateAccount(context, null)
                }
                hasAdFree -> {
                    // Replies with the Boolean feature check for the AdFree subscription feature.
                    result.success(
                        SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
                    )
                }
            }
        }
    }

    private fun setUpStoreChannel(context: Context) {
        // Every store call, including unknown ones, is stored in storeMethodChannelResult before
        // dispatch.
        storeMethodChannel.setMethodCallHandler { call, result ->
            Log.d("storeMethodChannel", "onMethodCall: ${call.method}")
            storeMethodChannelResult = result
            when(call.method) {
                checkReceipt -> {
                    // The reply is sent from the validation listener, so the Dart call stays
                    // pending until SubscriptionManager reports the Boolean.
                    SubscriptionManager.hasNativeSubscriptionAccess(context, uaid, object :
                        SubscriptionManager.PurchaseValidationListener {
                        override fun onPurchaseValid(isValidPurchase: Boolean) {
                            Log.d("storeMethodChannel", "success: $isValidPurchase")
                            result.success(isValidPurchase)
                        }
                    })
                }
                else -> result.notImplemented()
            }
        }
    }

    private fun setUpConfigChannel(context: Context) {
        configMethodChannel.setMethodCallHandler { call, result ->
            Log.d("configMethodChannel", "onMethodCall: ${call.method}")
            when(call.method) {
                setAdConfig -> {
                    // Ad configuration from Dart is applied only when no adUrl was given at
                    // construction; an invalid map throws InvalidEntityException, which is printed
                    // and leaves the factory unchanged.
                    if (adUrl.isEmpty()) {
                        try {
                            val adConfiguration: AdConfiguration = AdConfigurationImpl().transform(
                                call.arguments as Map<String?, Any?>
                            )
                            puzzleViewFactory.setAdConfig(adConfiguration)
                            // The ad configuration is stored on the factory before the ad URL is
                            // assembled from it.
                            puzzleViewFactory.assembleAdUrl(context)
                        } catch (e: InvalidEntityException) {
                            e.printStackTrace()
                        }
                    }
                }
                initSubscriptionManager -> {
                    val args = call.arguments as HashMap<*, *>
                    Log.d("configMethodChannel", "isEmbedded: ${args["isEmbedded"]}")
                    // isEmbedded is sent as a string, so only the exact value "true" marks
                    // embedded mode.
                    puzzleViewFactory.isEmbedded = args["isEmbedded"] == "true"

                    val hostname = args["hostname"] as String?
                    val uaid = args["uaid"] as String?

                    if (args["isEmbedded"] as String? == "false") {
                        // productIds arrive as one comma-separated string: "a,b" becomes
                        // ["a","b"], while a missing or blank string gives null.
                        val productIds: List<String>? = (args["productIds"] as String?)?.takeUnless {
                            it.isBlank()
                        }?.split(",")

                        // The second argument is true when the crossword preferences do not report
                        // the production environment.
                        SubscriptionManager.initialize(
                            context,
                            !CrosswordPreferencesManager.isProdEnvironment(context),
                            true,
                            hostname,
                            true,
                            true,
                            ActivityDeepLink.deepLinkScheme,
                            uaid,
                            null,
                            null,
                            null,
                            null,
                            productIds,
                            null,
                            subscriptionTracker,
                            object : SubscriptionManager.PurchaseInitializationListener {
                                // A MethodChannel.Result may be answered only once, so this flag
                                // keeps the success and failure callbacks from replying twice if
                                // the listener fires more than once.
                                var resultInvoked = false
                                override fun onPurchasesInitialized(purchases: List<Purchase>) {
                                    for (p in purchases) {
                                        // Only the first product id of each purchase is checked.
                                        val productId = p.products[0]
                                        // A purchase of this one product id sets an analytics user
                                        // property and a crossword preference flag.
                                        if (productId == "com.prideria.crossword.monthly.tmobile") {
                                            FirebaseAnalytics.getInstance(context).setUserProperty(
                                                "store_campaign",
                                                "tmobile2022_crossword"
                                            )
                                            CrosswordPreferencesManager.setCrosswordTmobile(context)
                                        }
                                    }
                                    if (!resultInvoked) {
                                        result.success(true)
                                        resultInvoked = true
                                    }
                                    // && binds tighter than ||, so this is true when a
                                    // non-embedded user lacks general access or an embedded user
                                    // lacks the Puzzle feature.
                                    if (!puzzleViewFactory.isEmbedded && !SubscriptionManager.hasAccess(
                                            context
                                        ) ||
                                            puzzleViewFactory.isEmbedded && !SubscriptionManager.hasFeatureAccess(
                                                context,
                                                SubscriptionFeature.Puzzle.id
                                            )
                                    ) {
                                        // A stored crossword purchase time above -1 marks a past
                                        // subscriber who now lacks access.
                                        if (PreferencesManager.getCrosswordPurchaseTimeMillis(context)!! > -1) { //user had subscription, ended it
                                            if (isAdjustEnabled && !puzzleViewFactory.isEmbedded) {
                                                // The cancel event also needs the general purchase
                                                // time above -1, besides Adjust being on and the
                                                // module not embedded.
                                                if (PreferencesManager.getPurchaseTimeMillis(context)!! > -1) {
                                                    Adjust.trackEvent(AdjustEvent(adjustEventTokens["cancelSubscription"]))
                                                }
                                            }
                                            // Clearing the duration preferences resets tracking,
                                            // so a later subscription can report its milestones
                                            // again.
                                            PreferencesManager.clearAdjustCrosswordDurationPrefs(
                                                context
                                            )
                                        }
                                    }
                                }

                                // Failure replies false unless a reply was already sent.
                                override fun onInitializationFailed() {
                                    if (!resultInvoked) {
                                        result.success(false)
                                        resultInvoked = true
                                    }
                                }
                            }
                        )
                    } else {
                        // In this branch SubscriptionManager is not initialized; the Dart uaid
                        // replaces the helper's uaid, even when it is null.
                        this@CrosswordChannelHelper.uaid = uaid
                        result.success(true)
                        if (uaid != null) {
                            // The callback runs only for a non-null uaid, after Dart has already
                            // received success.
                            uaidInitialized.invoke(uaid)
                        }
                    }
                }
                setAdjustConfig -> {
                    // Arguments that are not a HashMap, or lack an eventTokens map or isEmbedded
                    // "false", are ignored and the call gets no reply.
                    if (call.arguments is HashMap<*, *>) {
                        val args = call.arguments as HashMap<*, *>
                        //check for values needed
                        if (args["eventTokens"] is HashMap<*, *>
                            && args["isEmbedded"] != null
                            && args["isEmbedded"] == "false") {
                            // Adjust is switched off when consent for it is denied or the helper
                            // already has Adjust disabled, so the Dart enabled flag can only take
                            // effect if isAdjustEnabled was already true.
                            if (ConsentService.authorizationStatus(
                                    context,
                                    ConsentService.ADJUST_ID
                                ) == ConsentService.DENIED || !isAdjustEnabled
                            ) Adjust.setEnabled(false)
                            else {
                                // The Dart map replaces the constructor's event tokens, and
                                // enabled must be a Boolean or the cast throws.
                                adjustEventTokens = args["eventTokens"] as Map<String, String>
                                isAdjustEnabled = args["enabled"] as Boolean
                                val adjustConfig =
                                    AdjustConfig(
                                        context,
                                        args["appToken"] as String?,
                                        AdjustConfig.ENVIRONMENT_PRODUCTION
                                    )
                                // An app secret is set only when the first resource string is
                                // non-empty; the remaining strings are then parsed with toLong,
                                // which throws if one is not a number.
                                if (context.resources.getString(R.string.adjustInfo1).isNotEmpty()) {
                                    adjustConfig.setAppSecret(
                                        1,
                                        context.resources.getString(R.string.adjustInfo1).toLong(),
                                        context.resources.getString(R.string.adjustInfo2).toLong(),
                                        context.resources.getString(R.string.adjustInfo3).toLong(),
                                        context.resources.getString(R.string.adjustInfo4).toLong()
                                    )
                                }
                                // Adjust is created and resumed before the appOpen event is
                                // tracked.
                                Adjust.onCreate(adjustConfig)
                                Adjust.onResume()
                                Adjust.trackEvent(AdjustEvent(adjustEventTokens["appOpen"]))
                                // Duration milestones are checked once per successful Adjust
                                // setup, using the tokens just stored.
                                trackSubscriptionDuration(context)
                            }
                        }
                    }
                }
                getInTabbedMode -> result.success(isTabbed)
            }
        }
    }

    /**
     * Reports each subscription-length milestone once, using the stored crossword purchase time
     * and per-milestone reported flags in PreferencesManager.
     */
    private fun trackSubscriptionDuration(context: Context) {
        if (isAdjustEnabled && !puzzleViewFactory.isEmbedded) {
            // -1 means no stored purchase time, so nothing is reported.
            if (PreferencesManager.getCrosswordPurchaseTimeMillis(context)!! != -1L) { //user has subscription
                // Once the 196-day flag is set, this whole block is skipped on later calls.
                if (!PreferencesManager.getAdjustCrossword196DaysReported(context)) {
                    val currentTimeCalendar = Calendar.getInstance()
                    val previousTime = PreferencesManager.getCrosswordPurchaseTimeMillis(context)!!
                    val delta = currentTimeCalendar.timeInMillis - previousTime
                    // Milliseconds in a day, 86,400,000; integer division drops partial days.
                    val offset = 1000 * 60 * 60 * 24
                    // Example: a purchase stored 100.5 days ago gives 100 days, so the 95, 61, 46,
                    // 31 and 15 day events fire if not yet reported, and the 196 day event does
                    // not.
                    val days = (delta / offset).toInt()
                    // Checks run from longest to shortest and none returns early, so a first run
                    // after a long gap reports every passed milestone in one call.
                    if (days >= 196 && !PreferencesManager.getAdjustCrossword196DaysReported(context)) {
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_196_DAYS]))
                        PreferencesManager.setAdjustCrossword196DaysReported(context)
                    }
                    if (days >= 95 && !PreferencesManager.getAdjustCrossword95DaysReported(context)) {
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_95_DAYS]))
                        PreferencesManager.setAdjustCrossword95DaysReported(context)
                    }
                    if (days >= 61 && !PreferencesManager.getAdjustEvent61DaysReported(context)) {
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_61_DAYS]))
                        PreferencesManager.setAdjustCrossword61DaysReported(context)
                    }
                    if (days >= 46 && !PreferencesManager.getAdjustCrosswordEvent46DaysReported(
                            context
                        )
                    ) {
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_46_DAYS]))
                        PreferencesManager.setAdjustCrossword46DaysReported(context)
                    }
                    if (days >= 31 && !PreferencesManager.getAdjustCrosswordEvent31DaysReported(
                            context
                        )
                    ) {
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_31_DAYS]))
                        PreferencesManager.setAdjustCrossword31DaysReported(context)
                    }
                    // The 15-day milestone is the last checked; its flag stops it from repeating
                    // on later calls.
                    if (days >= 15 && !PreferencesManager.getAdjustCrossword15DaysReported(context)) {
                        Adjust.trackEvent(AdjustEvent(adjustEventTokens[ADJUST_SUBSCRIBED_15_DAYS]))
                        PreferencesManager.setAdjustCrossword15DaysReported(context)
                    }
                }
            }
        }
    }
}
