/*
 * Supplies SavedPaymentMethodsPresenter by resolving a wallet manager, an order manager and wallet
 * analytics from three providers and handing them to
 * ViewModule.providesSavedPaymentMethodsPresenter. The constructor only stores references. All
 * work happens in get(), which repeats the provider lookups and the module call each time and
 * turns a null result into NullPointerException.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.WalletAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesSavedPaymentMethodsPresenter() (the processor does not run on this tree). */
public final class SavedPaymentMethodsPresenterFactory implements Factory<SavedPaymentMethodsPresenter> {
  private final ViewModule module;
  private final Provider<WalletManager> providesWalletManagerProvider;
  /**
   * Order manager source; in get() it is resolved after the wallet manager and before the
   * analytics.
   */
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<WalletAnalytics> providesWalletAnalyticsProvider;

  /**
   * Keeps references as given; a null provider fails only when get() dereferences it.
   */
  public SavedPaymentMethodsPresenterFactory(ViewModule module, Provider<WalletManager> providesWalletManagerProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<WalletAnalytics> providesWalletAnalyticsProvider) {
    this.module = module;
    this.providesWalletManagerProvider = providesWalletManagerProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesWalletAnalyticsProvider = providesWalletAnalyticsProvider;
  }

  @Override
  public SavedPaymentMethodsPresenter get() {
    // Argument order is wallet manager, order manager, analytics, which is also the order in which
    // the providers are asked; a throwing provider prevents the later lookups and the module call.
    return Preconditions.checkNotNull(
        module.providesSavedPaymentMethodsPresenter(providesWalletManagerProvider.get(), providesOrderManagerProvider.get(), providesWalletAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its four arguments unchanged to the constructor.
   */
  public static Factory<SavedPaymentMethodsPresenter> create(ViewModule module, Provider<WalletManager> providesWalletManagerProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<WalletAnalytics> providesWalletAnalyticsProvider) {
    return new SavedPaymentMethodsPresenterFactory(module, providesWalletManagerProvider, providesOrderManagerProvider, providesWalletAnalyticsProvider);
  }
}
