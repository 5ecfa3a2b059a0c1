/*
 * Supplies CrosswordsFragmentViewModel instances, which need no dependencies, and shares one
 * lazily created factory through create().
 */
package com.alravik.android.crosswords.ui;

import dagger.internal.Factory;

public final class CrosswordsFragmentViewModel_Factory implements Factory<CrosswordsFragmentViewModel> {
  public CrosswordsFragmentViewModel_Factory() {
  }

  @Override
  public CrosswordsFragmentViewModel get() {
    return newInstance();
  }

  public static CrosswordsFragmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrosswordsFragmentViewModel newInstance() {
    return new CrosswordsFragmentViewModel();
  }

  /**
   * The holder class delays building the shared factory until create() first reads INSTANCE, and
   * JVM class initialization runs that setup once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final CrosswordsFragmentViewModel_Factory INSTANCE = new CrosswordsFragmentViewModel_Factory();
  }
}
