/*
 * Supplies AddCreditCardAnalytics by resolving an AnalyticEventTracker and an
 * AnalyticExtrasFactory from their providers and handing both to the analytics module's provides
 * method. The object it yields is of the type AddCreditCardPresenterFactory takes as its third
 * input.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AddCreditCardAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for AnalyticsModule.providesAddCardAnalytics() (the processor does not run on this tree). */
public final class AddCardAnalyticsFactory implements Factory<AddCreditCardAnalytics> {
  private final AnalyticsModule module;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;

  public AddCardAnalyticsFactory(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    this.module = module;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
  }

  @Override
  public AddCreditCardAnalytics get() {
    // Both providers are queried on every get(), the tracker first and then the extras factory,
    // since Java evaluates arguments left to right. A null from the module method fails here with
    // a NullPointerException carrying the message instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.providesAddCardAnalytics(providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as Factory<AddCreditCardAnalytics>, with the same wiring as the
   * constructor.
   */
  public static Factory<AddCreditCardAnalytics> create(AnalyticsModule module, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider) {
    return new AddCardAnalyticsFactory(module, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider);
  }
}
