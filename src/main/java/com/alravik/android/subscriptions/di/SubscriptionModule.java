/*
 * Gives Hilt's singleton component the subscription data source taken from SubscriptionManager's
 * static accessor, so SubscriptionRepository can have it injected.
 */
package com.alravik.android.subscriptions.di;

import com.alravik.android.subscriptions.LegacySubscriptionDataSource;
import com.alravik.android.subscriptions.SubscriptionManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Binds the subscription data source, which the subscription service backs.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class SubscriptionModule {

    private SubscriptionModule() {
    }

    @Provides
    @Singleton
    static LegacySubscriptionDataSource provideLegacySubscriptionDataSource() {
        return SubscriptionManager.getDataSource();
    }
}
