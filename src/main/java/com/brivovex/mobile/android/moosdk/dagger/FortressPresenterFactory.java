/*
 * Creates a FortressPresenter from a WalletManager, ECashAnalytics and the MooConfiguration, each
 * taken from a provider fixed at construction. get() resolves the three in that order on every
 * call and passes them to ViewModule.providesFortressPresenter. Repeated calls can therefore yield
 * distinct presenters unless the module or a surrounding scope returns a shared one.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.ECashAnalytics;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesFortressPresenter() (the processor does not run on this tree). */
public final class FortressPresenterFactory implements Factory<FortressPresenter> {
  private final ViewModule module;
  private final Provider<WalletManager> providesWalletManagerProvider;
  /**
   * This can be an ECashAnalyticsFactory, in which case fetching it also pulls an
   * AnalyticEventTracker.
   */
  private final Provider<ECashAnalytics> providesECashAnalyticsProvider;
  private final Provider<MooConfiguration> providesMooConfigurationProvider;

  public FortressPresenterFactory(ViewModule module, Provider<WalletManager> providesWalletManagerProvider, Provider<ECashAnalytics> providesECashAnalyticsProvider, Provider<MooConfiguration> providesMooConfigurationProvider) {
    this.module = module;
    this.providesWalletManagerProvider = providesWalletManagerProvider;
    this.providesECashAnalyticsProvider = providesECashAnalyticsProvider;
    this.providesMooConfigurationProvider = providesMooConfigurationProvider;
  }

  @Override
  public FortressPresenter get() {
    // A provider that throws leaves the module uncalled. A null return from the module is turned
    // into NullPointerException rather than handed to the caller.
    return Preconditions.checkNotNull(
        module.providesFortressPresenter(providesWalletManagerProvider.get(), providesECashAnalyticsProvider.get(), providesMooConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FortressPresenter> create(ViewModule module, Provider<WalletManager> providesWalletManagerProvider, Provider<ECashAnalytics> providesECashAnalyticsProvider, Provider<MooConfiguration> providesMooConfigurationProvider) {
    return new FortressPresenterFactory(module, providesWalletManagerProvider, providesECashAnalyticsProvider, providesMooConfigurationProvider);
  }
}
