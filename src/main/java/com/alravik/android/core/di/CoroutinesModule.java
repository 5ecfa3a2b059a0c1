/*
 * Hilt module in the singleton component that supplies Dispatchers.IO wherever a
 * CoroutineDispatcher is injected.
 */
package com.alravik.android.core.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher for background work.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class CoroutinesModule {

    /**
     * The private constructor works because the only provider is static, so Dagger never needs an
     * instance.
     */
    private CoroutinesModule() {
    }

    @Provides
    static CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }
}
