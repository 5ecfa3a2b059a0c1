/*
 * Records the route reported by a Flutter engine's navigation channel in SharedPreferences. It
 * exposes that stored key as LiveData, defaulting to "/". The handler is registered only when an
 * engine is passed. Each routeInformationUpdated call whose arguments are a JSONObject with
 * "location" writes that location under the same key that current reads.
 */
package com.alravik.android.crosswords.utils

import android.content.SharedPreferences

import com.alravik.android.utils.SharedPreferenceLiveData
import com.alravik.android.utils.stringLiveData

import io.flutter.embedding.engine.FlutterEngine

import org.json.JSONObject

class FlutterRouteRepository(flutterEngine: FlutterEngine?, private val sharedPreferences: SharedPreferences) {

    val current: SharedPreferenceLiveData<String> = sharedPreferences.stringLiveData(CURRENT_ROUTE_KEY, HOME_ROUTE)

    init {
        flutterEngine?.navigationChannel?.setMethodCallHandler { call, _ ->
            if (call.method == routeInformationUpdated) {
                val arguments = call.arguments
                if (arguments != null && arguments is JSONObject) {
                    if (arguments.has("location")) {
                        setCurrentRoute(arguments.getString("location"))
                    }
                }
            }
        }
    }

    private fun setCurrentRoute(route: String) {
        // apply() commits asynchronously, so a read right after may not yet see the new route on
        // disk.
        sharedPreferences.edit()
            .putString(CURRENT_ROUTE_KEY, route)
            .apply()
    }

    companion object {
        private const val CURRENT_ROUTE_KEY = "Preferences.FLUTTER_CURRENT_ROUTE"
        const val HOME_ROUTE = "/"
        private const val routeInformationUpdated = "routeInformationUpdated"
    }

}
