/*
 * Declares two Hilt modules for CrosswordsFragmentViewModel: BindsModule puts it into a ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package com.alravik.android.crosswords.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CrosswordsFragmentViewModel_HiltModules {
  private CrosswordsFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel")
    public abstract ViewModel binds(CrosswordsFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel";
    }
  }
}
