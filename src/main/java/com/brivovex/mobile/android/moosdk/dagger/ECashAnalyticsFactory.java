/*
 * Supplies ECashAnalytics by passing an AnalyticEventTracker, fetched from a stored provider, into
 * AnalyticsModule.providesECashAnalytics. Nothing is cached here: every get() asks the provider
 * again and calls the module again. Whether callers share one instance therefore depends on the
 * module and on any scoping wrapped around this factory.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.ECashAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesECashAnalytics() (the processor does not run on this tree). */
public final class ECashAnalyticsFactory implements Factory<ECashAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;

  public ECashAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
  }

  @Override
  public ECashAnalytics get() {
    // The tracker provider is resolved before the module runs. If that provider throws, the module
    // method is not called.
    return Preconditions.checkNotNull(
        module.providesECashAnalytics(providesAnalyticEventTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ECashAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider) {
    return new ECashAnalyticsFactory(module, providesAnalyticEventTrackerProvider);
  }
}
