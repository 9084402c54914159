/*
 * Provides ItemDetailAnalytics, the type the item detail presenter factory accepts through its
 * Provider<ItemDetailAnalytics> parameter. It keeps AnalyticsModule plus the tracker and extras
 * providers from construction. On each get() it resolves both and lets providesItemDetailAnalytics
 * combine them, with nothing remembered between calls.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.ItemDetailAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesItemDetailAnalytics() (the processor does not run on this tree). */
public final class ItemDetailAnalyticsFactory implements Factory<ItemDetailAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  /**
   * This is resolved after the tracker on each call. Its output only feeds the module method and
   * is not stored here.
   */
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public ItemDetailAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public ItemDetailAnalytics get() {
    // A null result from the module throws NullPointerException, so no injection site receives
    // null analytics.
    return Preconditions.checkNotNull(
        module.providesItemDetailAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemDetailAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new ItemDetailAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
