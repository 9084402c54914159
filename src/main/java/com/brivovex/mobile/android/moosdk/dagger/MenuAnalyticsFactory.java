/*
 * Provides MenuAnalytics, the type the establishment menu presenter factory takes through a
 * Provider. Each get() pulls an AnalyticEventTracker and an AnalyticExtrasFactory from the
 * providers captured at construction and passes them to AnalyticsModule.providesMenuAnalytics.
 * Instances are not cached here, so sharing depends on the module or an outer scope.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.MenuAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesMenuAnalytics() (the processor does not run on this tree). */
public final class MenuAnalyticsFactory implements Factory<MenuAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  /**
   * Unlike ECashAnalyticsFactory, menu analytics also needs this extras provider, so any wiring
   * change must supply both.
   */
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public MenuAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public MenuAnalytics get() {
    // The tracker is fetched before the extras. A null result from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesMenuAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new MenuAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
