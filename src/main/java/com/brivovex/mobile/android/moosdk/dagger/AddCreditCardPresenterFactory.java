/*
 * Builds the AddCreditCardPresenter by pulling a WalletManager, an OrderManager and
 * AddCreditCardAnalytics from their providers and passing them, in that order, to the view
 * module's provides method. The analytics argument is the type AddCardAnalyticsFactory produces.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AddCreditCardAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesAddCreditCardPresenter() (the processor does not run on this tree). */
public final class AddCreditCardPresenterFactory implements Factory<AddCreditCardPresenter> {
  private final ViewModule module;
  private final Provider<WalletManager> providesWalletManagerProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<AddCreditCardAnalytics> providesAddCardAnalyticsProvider;

  public AddCreditCardPresenterFactory(ViewModule module, Provider<WalletManager> providesWalletManagerProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<AddCreditCardAnalytics> providesAddCardAnalyticsProvider) {
    this.module = module;
    this.providesWalletManagerProvider = providesWalletManagerProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesAddCardAnalyticsProvider = providesAddCardAnalyticsProvider;
  }

  @Override
  public AddCreditCardPresenter get() {
    // Each call resolves all three providers anew, wallet then order then analytics. Whether the
    // presenter shares managers with other presenters therefore depends on how those providers are
    // scoped, not on this class. A null presenter from the module throws a NullPointerException
    // with the message.
    return Preconditions.checkNotNull(
        module.providesAddCreditCardPresenter(providesWalletManagerProvider.get(), providesOrderManagerProvider.get(), providesAddCardAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the factory as a
   * Factory<AddCreditCardPresenter>.
   */
  public static Factory<AddCreditCardPresenter> create(ViewModule module, Provider<WalletManager> providesWalletManagerProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<AddCreditCardAnalytics> providesAddCardAnalyticsProvider) {
    return new AddCreditCardPresenterFactory(module, providesWalletManagerProvider, providesOrderManagerProvider, providesAddCardAnalyticsProvider);
  }
}
