/*
 * Supplies BrowseAnalytics the same way AddCardAnalyticsFactory and CartAnalyticsFactory supply
 * theirs: an AnalyticEventTracker and an AnalyticExtrasFactory are taken from providers and passed
 * to the analytics module's provides method.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesBrowseAnalytics() (the processor does not run on this tree). */
public final class BrowseAnalyticsFactory implements Factory<BrowseAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public BrowseAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public BrowseAnalytics get() {
    // Both providers are consulted on every get(), the tracker before the extras factory by Java's
    // left-to-right argument order. How many tracker instances exist depends on those providers'
    // scoping. A null result throws a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providesBrowseAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the factory as a Factory<BrowseAnalytics>.
   */
  public static Factory<BrowseAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new BrowseAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
