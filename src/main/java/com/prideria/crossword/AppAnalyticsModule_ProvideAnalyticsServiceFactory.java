/*
 * Gives Dagger an AnalyticsService by forwarding to the AppAnalyticsModule.INSTANCE singleton. The
 * factory caches nothing, so each get call asks the module again.
 */
package com.prideria.crossword;

import com.alravik.android.utils.AnalyticsService;

import dagger.internal.Factory;

public final class AppAnalyticsModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  @Override
  public AnalyticsService get() {
    return provideAnalyticsService();
  }

  public static AppAnalyticsModule_ProvideAnalyticsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsService provideAnalyticsService() {
    return AppAnalyticsModule.INSTANCE.provideAnalyticsService();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create is called, so every caller shares this one factory.
     */
    private static final AppAnalyticsModule_ProvideAnalyticsServiceFactory INSTANCE = new AppAnalyticsModule_ProvideAnalyticsServiceFactory();
  }
}
