/*
 * Builds WalletAnalytics for the Dagger graph from an AnalyticEventTracker and an
 * AnalyticExtrasFactory. Both are fetched from their providers when get runs and handed to
 * AnalyticsModule.providesWalletAnalytics. Only the module and the two providers are stored, and
 * create just wraps the constructor.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.WalletAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesWalletAnalytics() (the processor does not run on this tree). */
public final class WalletAnalyticsFactory implements Factory<WalletAnalytics> {
  private final AnalyticsModule module;
  /**
   * Providers are held rather than values, so the tracker and the extras factory are resolved on
   * each get call, not when the factory is built.
   */
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public WalletAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public WalletAnalytics get() {
    // The tracker goes first and the extras factory second, matching the module method. A null
    // result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesWalletAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new WalletAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
