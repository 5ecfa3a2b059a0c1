/*
 * Declares queries for user, session, login and feature access state, mostly exposed as LiveData.
 * It also declares how to register and remove listeners that are told when a user is saved.
 */
package com.alravik.android.subscriptions

import androidx.lifecycle.LiveData

import com.alravik.android.content.gup.entities.GupUser

interface LegacySubscriptionDataSource {

    fun getFeatureUaidMap(): Map<String, String>

    fun getGupUserLiveData(): LiveData<GupUser>

    fun getHasAccessLiveData(): LiveData<Boolean>

    fun getGupUserLiveDataForFeature(uaid: String): LiveData<GupUser>

    fun getLongLivedSessionKeyLiveData(): LiveData<String?>

    fun getLoggedInLiveData(): LiveData<Boolean>

    fun hasFeatureAccess(featureName: String): Boolean

    fun removeListener(userListener: UserListener)

    fun addListener(userListener: UserListener)

    /**
     * Both the saved user and the feature name may be null.
     */
    interface UserListener {
        fun onUserSaved(user: GupUser?, featureName: String?)
    }
}
