/*
 * Provides the module's utility binding to Dagger. get forwards to the static provider, which asks
 * AppAnalyticsModule.INSTANCE again on every call.
 */
package com.prideria.crossword;

import com.alravik.android.utils.IParselyUtility;

import dagger.internal.Factory;

public final class AppAnalyticsModule_ProvideParselyUtilityFactory implements Factory<IParselyUtility> {
  @Override
  public IParselyUtility get() {
    return provideParselyUtility();
  }

  public static AppAnalyticsModule_ProvideParselyUtilityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IParselyUtility provideParselyUtility() {
    return AppAnalyticsModule.INSTANCE.provideParselyUtility();
  }

  /**
   * Class initialization creates this factory lazily and exactly once, even when create is reached
   * from several threads.
   */
  private static final class InstanceHolder {
    private static final AppAnalyticsModule_ProvideParselyUtilityFactory INSTANCE = new AppAnalyticsModule_ProvideParselyUtilityFactory();
  }
}
