package com.alravik.android.subscriptions

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The subscription and login state for the crossword screens, from the subscription data source.
 */
@Singleton
class SubscriptionRepository @Inject constructor(
    private val legacySubscriptionDataSource: LegacySubscriptionDataSource
) {
    val loggedIn: LiveData<Boolean>
        get() = legacySubscriptionDataSource.getLoggedInLiveData()
}
