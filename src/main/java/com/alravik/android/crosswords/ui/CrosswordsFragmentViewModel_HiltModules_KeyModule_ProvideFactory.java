/*
 * Exposes KeyModule.provide() as a Dagger Factory of String, with one shared factory instance
 * returned by create().
 */
package com.alravik.android.crosswords.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, since this binding is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(CrosswordsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
