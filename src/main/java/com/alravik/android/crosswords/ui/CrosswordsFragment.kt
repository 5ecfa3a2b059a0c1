/*
 * Tabbed host for the crossword delegate. Injection happens in onAttach, then onCreate builds the
 * delegate through the assisted factory and starts it, so the factory field must be set before
 * onCreate runs. The fragment's own view is only an empty FrameLayout.
 */
package com.alravik.android.crosswords.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject

/**
 * The crosswords in a tab of another activity: injected by Hilt, it holds its own
 * CrosswordsDelegate in tabbed mode.
 */
class CrosswordsFragment : Fragment(), CrosswordsDelegate.Host {

    @Inject
    lateinit var crosswordDelegateAssistedFactory: CrosswordsDelegateAssistedFactory
    lateinit var delegate: CrosswordsDelegate

    override val hostActivity: FragmentActivity get() = requireActivity()
    override val lifecycleOwner: LifecycleOwner get() = this
    override val isTabbed = true

    /**
     * Injection runs right after super.onAttach through the generated injector of the Hilt
     * fragment component, which sets crosswordDelegateAssistedFactory before onCreate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as CrosswordsFragment_GeneratedInjector)
            .injectCrosswordsFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment passes itself as host, so its tabbed flag and the Host defaults reach the
        // delegate; the uaid callback only logs the value.
        delegate = crosswordDelegateAssistedFactory.create(this) { Log.d(TAG, "uaid initialized: $it") }
        delegate.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    companion object {
        private const val TAG = "CrosswordsFragment"
    }
}
