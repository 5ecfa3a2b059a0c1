/*
 * Exposes one preference key as LiveData. The read lambda fetches the value at construction and on
 * activation, and a change listener re-reads it while observers are active.
 */
package com.alravik.android.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * A preference as LiveData: it holds the stored value and follows its changes while observed.
 */
class SharedPreferenceLiveData<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.() -> T
) : LiveData<T>(sharedPreferences.read()) {

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners weakly.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = sharedPreferences.read()
        }
    }

    override fun onActive() {
        // The value is re-read here because changes made while inactive were not heard.
        value = sharedPreferences.read()
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

fun SharedPreferences.stringLiveData(key: String, defValue: String): SharedPreferenceLiveData<String> =
    SharedPreferenceLiveData(this, key) { getString(key, defValue) ?: defValue }
