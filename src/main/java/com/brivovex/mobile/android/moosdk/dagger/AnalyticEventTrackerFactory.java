/*
 * Produces the AnalyticEventTracker type that AddCardAnalyticsFactory, BrowseAnalyticsFactory and
 * CartAnalyticsFactory take through their tracker providers. It builds the tracker from the
 * MooSdkApplication and SharedPreferences supplied by its own providers.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.SharedPreferences;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesAnalyticEventTracker() (the processor does not run on this tree). */
public final class AnalyticEventTrackerFactory implements Factory<AnalyticEventTracker> {
  private final AnalyticsModule module;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<SharedPreferences> providesSharedPreferencesProvider;

  public AnalyticEventTrackerFactory(AnalyticsModule module, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<SharedPreferences> providesSharedPreferencesProvider) {
    this.module = module;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesSharedPreferencesProvider = providesSharedPreferencesProvider;
  }

  @Override
  public AnalyticEventTracker get() {
    // The application and the preferences are resolved on each get(), in that order, and handed to
    // the analytics module. A null tracker stops here with a NullPointerException carrying the
    // message, rather than surfacing later inside the analytics classes.
    return Preconditions.checkNotNull(
        module.providesAnalyticEventTracker(providesMooSdkApplicationProvider.get(), providesSharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticEventTracker> create(AnalyticsModule module, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<SharedPreferences> providesSharedPreferencesProvider) {
    return new AnalyticEventTrackerFactory(module, providesMooSdkApplicationProvider, providesSharedPreferencesProvider);
  }
}
