/*
 * Fills CrosswordsFragment's crosswordDelegateAssistedFactory field from a provider; injectMembers
 * fetches the factory and passes it to the static setter.
 */
package com.alravik.android.crosswords.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrosswordsFragment_MembersInjector implements MembersInjector<CrosswordsFragment> {
  private final Provider<CrosswordsDelegateAssistedFactory> crosswordDelegateAssistedFactoryProvider;

  public CrosswordsFragment_MembersInjector(
      Provider<CrosswordsDelegateAssistedFactory> crosswordDelegateAssistedFactoryProvider) {
    this.crosswordDelegateAssistedFactoryProvider = crosswordDelegateAssistedFactoryProvider;
  }

  public static MembersInjector<CrosswordsFragment> create(
      Provider<CrosswordsDelegateAssistedFactory> crosswordDelegateAssistedFactoryProvider) {
    return new CrosswordsFragment_MembersInjector(crosswordDelegateAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(CrosswordsFragment instance) {
    // The provider is queried on each injection, so a separate lookup happens for every fragment
    // instance injected.
    injectCrosswordDelegateAssistedFactory(instance, crosswordDelegateAssistedFactoryProvider.get());
  }

  /**
   * Static, so a component can set the field with an already resolved factory without building
   * this injector; the field is written directly from this class, so it cannot be private, and any
   * earlier value is overwritten.
   */
  public static void injectCrosswordDelegateAssistedFactory(CrosswordsFragment instance,
      CrosswordsDelegateAssistedFactory crosswordDelegateAssistedFactory) {
    instance.crosswordDelegateAssistedFactory = crosswordDelegateAssistedFactory;
  }
}
