/*
 * Checks for a connected active network through ConnectivityManager's deprecated NetworkInfo API.
 */
package com.alravik.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device currently has a connected network.
 */
public class Network {

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network counts as unavailable, the same as a network that exists but is
        // not connected.
        return info != null && info.isConnected();
    }
}
