/*
 * Builds ErrorAnalytics from two inputs, an AnalyticEventTracker and an AnalyticExtrasFactory,
 * each pulled from its own provider on every get(). The module and both providers are fixed at
 * construction, through the constructor or the equivalent create(), and are final. One instance
 * can therefore be asked repeatedly. Each call yields whatever
 * AnalyticsModule.providesErrorAnalytics returns for the freshly fetched pair.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesErrorAnalytics() (the processor does not run on this tree). */
public final class ErrorAnalyticsFactory implements Factory<ErrorAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public ErrorAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public ErrorAnalytics get() {
    // Java evaluates arguments left to right, so the tracker is fetched before the extras factory.
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesErrorAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new ErrorAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
