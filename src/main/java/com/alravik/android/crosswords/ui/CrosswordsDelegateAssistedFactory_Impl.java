/*
 * Implements the assisted factory for CrosswordsDelegate by forwarding the two caller-supplied
 * arguments to a CrosswordsDelegate_Factory, which adds the injected subscription and analytics
 * dependencies.
 */
package com.alravik.android.crosswords.ui;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CrosswordsDelegateAssistedFactory_Impl implements CrosswordsDelegateAssistedFactory {
  private final CrosswordsDelegate_Factory delegateFactory;

  CrosswordsDelegateAssistedFactory_Impl(CrosswordsDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CrosswordsDelegate create(CrosswordsDelegate.Host host, CrosswordsDelegate.UaidCallback uaidCallback) {
    return delegateFactory.get(host, uaidCallback);
  }

  /**
   * Wraps one implementation in an InstanceFactory, so every get() on the returned provider yields
   * that same object.
   */
  public static Provider<CrosswordsDelegateAssistedFactory> create(
      CrosswordsDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new CrosswordsDelegateAssistedFactory_Impl(delegateFactory));
  }
}
