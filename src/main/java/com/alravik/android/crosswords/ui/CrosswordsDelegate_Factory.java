/*
 * Builds CrosswordsDelegate objects by combining a per-call Host and UaidCallback with a
 * SubscriptionRepository and an AnalyticsService taken from providers. get() resolves both
 * providers at each call and hands everything to newInstance, which calls the constructor.
 */
package com.alravik.android.crosswords.ui;

import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.AnalyticsService;

import javax.inject.Provider;

public final class CrosswordsDelegate_Factory {
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CrosswordsDelegate_Factory(Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Both providers are queried on every call, so whether delegates share one repository or
   * analytics instance depends on how those providers are scoped.
   */
  public CrosswordsDelegate get(CrosswordsDelegate.Host host, CrosswordsDelegate.UaidCallback uaidCallback) {
    return newInstance(host, uaidCallback, subscriptionRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static CrosswordsDelegate_Factory create(Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CrosswordsDelegate_Factory(subscriptionRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build a delegate without a factory
   * instance.
   */
  public static CrosswordsDelegate newInstance(CrosswordsDelegate.Host host, CrosswordsDelegate.UaidCallback uaidCallback,
      SubscriptionRepository subscriptionRepository, AnalyticsService analyticsService) {
    return new CrosswordsDelegate(host, uaidCallback, subscriptionRepository, analyticsService);
  }
}
