/*
 * Hands Dagger an IAnalyticsService from AppAnalyticsModule.INSTANCE. get simply forwards to the
 * static provider, which calls the module afresh each time and keeps no state of its own.
 */
package com.prideria.crossword;

import com.alravik.android.content.IAnalyticsService;

import dagger.internal.Factory;

public final class AppAnalyticsModule_ProvideIAnalyticsServiceFactory implements Factory<IAnalyticsService> {
  @Override
  public IAnalyticsService get() {
    return provideIAnalyticsService();
  }

  /**
   * Returns the single holder-created instance rather than allocating a new factory per request.
   */
  public static AppAnalyticsModule_ProvideIAnalyticsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IAnalyticsService provideIAnalyticsService() {
    return AppAnalyticsModule.INSTANCE.provideIAnalyticsService();
  }

  private static final class InstanceHolder {
    private static final AppAnalyticsModule_ProvideIAnalyticsServiceFactory INSTANCE = new AppAnalyticsModule_ProvideIAnalyticsServiceFactory();
  }
}
