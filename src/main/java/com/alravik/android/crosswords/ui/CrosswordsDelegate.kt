package com.alravik.android.crosswords.ui

import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleViewFactory
import com.alravik.android.crosswords.utils.FlutterRouteRepository
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.utils.AnalyticsService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.flutter.embedding.engine.FlutterEngine

/**
 * What the standalone activity and the tabbed fragment share: the Flutter engine with the crossword
 * platform view, the method channels and the route repository. A login change that Flutter did not
 * ask for is told to Dart.
 */
class CrosswordsDelegate @AssistedInject constructor(
    @Assisted private val host: Host,
    @Assisted private val uaidCallback: UaidCallback,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsService: AnalyticsService
) {

    /**
     * The screen that holds the delegate. Adjust starts enabled, so Dart's setAdjustConfig and the
     * consent decide it. The event tokens, the ad URL and the uaid are empty unless the host gives
     * them.
     */
    interface Host {
        val hostActivity: FragmentActivity
        val lifecycleOwner: LifecycleOwner
        val isTabbed: Boolean
        val isAdjustEnabled: Boolean get() = true
        val adjustEventTokens: Map<String, String> get() = emptyMap()
        val adUrl: String get() = ""
        val uaid: String? get() = null
    }

    fun interface UaidCallback {
        fun onUaidInitialized(uaid: String)
    }

    lateinit var flutterEngine: FlutterEngine
    lateinit var channelHelper: CrosswordChannelHelper
    lateinit var routeRepository: FlutterRouteRepository
    private var loggedIn: Boolean? = null

    fun onCreate() {
        val activity = host.hostActivity
        flutterEngine = FlutterEngine(activity)
        val factory = CrosswordPuzzleViewFactory(
            flutterEngine.dartExecutor.binaryMessenger, activity, host.adUrl,
            { channelHelper.isAdjustEnabled }, { channelHelper.adjustEventTokens }
        )
        flutterEngine.platformViewsController.registry.registerViewFactory(CrosswordPuzzleViewFactory.VIEW_TYPE, factory)
        channelHelper = CrosswordChannelHelper(
            factory, host.isTabbed, host.isAdjustEnabled, host.adjustEventTokens, host.adUrl, host.uaid,
            { uaidCallback.onUaidInitialized(it) }, flutterEngine, activity
        )
        @Suppress("DEPRECATION")
        routeRepository = FlutterRouteRepository(flutterEngine, PreferenceManager.getDefaultSharedPreferences(activity))
        subscriptionRepository.loggedIn.observe(host.lifecycleOwner) { isLoggedIn ->
            if (loggedIn != null && loggedIn != isLoggedIn && channelHelper.accountMethodChannelResult == null) {
                channelHelper.accountChange()
            }
            loggedIn = isLoggedIn
        }
    }
}
