/*
 * Supplies analytics bindings to Hilt's singleton component. None is scoped, so each injection
 * gets a new instance, and the IParselyUtility binding is an empty anonymous implementation.
 */
package com.prideria.crossword

import com.alravik.android.content.IAnalyticsService
import com.alravik.android.utils.AnalyticsService
import com.alravik.android.utils.IParselyUtility
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppAnalyticsModule {

    @Provides
    fun provideAnalyticsService(): AnalyticsService = AnalyticsService()

    /**
     * This is a separate instance from the one provided for AnalyticsService.
     */
    @Provides
    fun provideIAnalyticsService(): IAnalyticsService = AnalyticsService()

    @Provides
    fun provideParselyUtility(): IParselyUtility = object : IParselyUtility {}
}
