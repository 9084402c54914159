/*
 * Supplies OrderHistoryAnalytics by calling AnalyticsModule.providesOrderHistoryAnalytics with an
 * event tracker and an extras factory drawn from two providers. The providers are stored at
 * construction and asked for values only when get() runs. A null result from the module raises
 * NullPointerException. No instance is cached, so each get() invokes the module again.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.OrderHistoryAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesOrderHistoryAnalytics() (the processor does not run on this tree). */
public final class OrderHistoryAnalyticsFactory implements Factory<OrderHistoryAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  /**
   * Keeps the references as given; nothing is resolved until get().
   */
  public OrderHistoryAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public OrderHistoryAnalytics get() {
    // The tracker provider is resolved before the extras-factory provider; a failure in either
    // stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.providesOrderHistoryAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor returning the Factory interface type.
   */
  public static Factory<OrderHistoryAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new OrderHistoryAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
