// Stand-in: replaces the callback interface of the outside billing and sign-in service, which is
// not rebuilt here.
package com.alravik.android.subscriptions;

import android.content.Context;

/**
 * Receives the outcome of sign-in, sign-out and account creation from the subscription service.
 */
public interface SubscriptionTracker {

    void onSignInSuccess(String userId, Context context, String uaid);

    void onSignOut(Context context);

    void onSignInFailed(Context context, boolean networkError, boolean isServerError);

    void onAccountCreated(String userId, Context context, String uaid);

    void onCreateAccountFailed(Context context, boolean isServerError);
}
