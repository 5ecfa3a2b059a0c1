/*
 * Dagger generates this factory: callers pass the host and the uaid callback, and Dagger injects
 * the delegate's other dependencies.
 */
package com.alravik.android.crosswords.ui

import dagger.assisted.AssistedFactory

@AssistedFactory
interface CrosswordsDelegateAssistedFactory {
    fun create(host: CrosswordsDelegate.Host, uaidCallback: CrosswordsDelegate.UaidCallback): CrosswordsDelegate
}
