/*
 * Supplies CartAnalytics, the analytics type CartPresenterFactory takes, by resolving an
 * AnalyticEventTracker and an AnalyticExtrasFactory and passing both to the analytics module's
 * provides method.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.CartAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesCartAnalytics() (the processor does not run on this tree). */
public final class CartAnalyticsFactory implements Factory<CartAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public CartAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public CartAnalytics get() {
    // The tracker provider is called before the extras provider on each get(), following Java's
    // left-to-right argument evaluation. A null CartAnalytics throws a NullPointerException
    // carrying the message, so the cart presenter never receives null by this path.
    return Preconditions.checkNotNull(
        module.providesCartAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as Factory<CartAnalytics>, equivalent to calling the constructor.
   */
  public static Factory<CartAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new CartAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
