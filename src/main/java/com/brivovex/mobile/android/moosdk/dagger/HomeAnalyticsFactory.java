/*
 * Yields HomeAnalytics by feeding AnalyticsModule.providesHomeAnalytics an AnalyticEventTracker
 * and an AnalyticExtrasFactory. The module and the two providers are captured once, by the
 * constructor or the matching create(). Each get() fetches both dependencies again before invoking
 * the module, with no caching in between.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.HomeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesHomeAnalytics() (the processor does not run on this tree). */
public final class HomeAnalyticsFactory implements Factory<HomeAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  /**
   * The error, item-detail and menu analytics factories take the same provider type, so one extras
   * provider can serve all four.
   */
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public HomeAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public HomeAnalytics get() {
    // The tracker is fetched first and the extras second. A null analytics object from the module
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesHomeAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new HomeAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
