/*
 * Fills ActivityCrosswords's delegateAssistedFactory field, resolving the
 * CrosswordsDelegateAssistedFactory from its provider each time injectMembers runs and writing it
 * through the static setter.
 */
package com.alravik.android.crosswords.ui.activity;

import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCrosswords_MembersInjector implements MembersInjector<ActivityCrosswords> {
  private final Provider<CrosswordsDelegateAssistedFactory> delegateAssistedFactoryProvider;

  public ActivityCrosswords_MembersInjector(
      Provider<CrosswordsDelegateAssistedFactory> delegateAssistedFactoryProvider) {
    this.delegateAssistedFactoryProvider = delegateAssistedFactoryProvider;
  }

  public static MembersInjector<ActivityCrosswords> create(
      Provider<CrosswordsDelegateAssistedFactory> delegateAssistedFactoryProvider) {
    return new ActivityCrosswords_MembersInjector(delegateAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityCrosswords instance) {
    injectDelegateAssistedFactory(instance, delegateAssistedFactoryProvider.get());
  }

  /**
   * Writes the field directly from this class, so the field cannot be private; the argument, null
   * included, is stored as given and replaces any earlier value.
   */
  public static void injectDelegateAssistedFactory(ActivityCrosswords instance,
      CrosswordsDelegateAssistedFactory delegateAssistedFactory) {
    instance.delegateAssistedFactory = delegateAssistedFactory;
  }
}
