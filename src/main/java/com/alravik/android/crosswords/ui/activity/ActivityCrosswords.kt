/*
 * Standalone host for the crossword delegate, with isTabbed set to false. It exposes its own Hilt
 * component through GeneratedComponentManager, injects itself, and then builds and starts the
 * delegate in onCreate.
 */
package com.alravik.android.crosswords.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alravik.android.crosswords.ui.CrosswordsDelegate
import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

/**
 * The standalone crossword screen: injected by Hilt, it holds a CrosswordsDelegate.
 */
class ActivityCrosswords : FragmentActivity(), GeneratedComponentManager<Any>, CrosswordsDelegate.Host {

    @Inject
    lateinit var delegateAssistedFactory: CrosswordsDelegateAssistedFactory
    lateinit var delegate: CrosswordsDelegate
    /**
     * Lazy, so the component manager is created the first time generatedComponent is called, which
     * happens inside onCreate and not during construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override val hostActivity: FragmentActivity get() = this
    override val lifecycleOwner: LifecycleOwner get() = this
    override val isTabbed = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ActivityCrosswords_GeneratedInjector).injectActivityCrosswords(this)
        // Injection happens before super.onCreate, so the delegate factory is already set when the
        // superclass lifecycle code runs.
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        // The uaid callback here only writes the value to the log.
        delegate = delegateAssistedFactory.create(this) { Log.d(TAG, "uaid initialized: $it") }
        delegate.onCreate()
    }

    companion object {
        private const val TAG = "ActivityCrosswords"
    }
}
