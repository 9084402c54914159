/*
 * Builds the CartPresenter from five inputs drawn from providers: MenuManager, OrderManager,
 * WalletManager, CartAnalytics and CustomizationsHelper, handed in that order to the view module's
 * provides method. It has the most dependencies of the presenter factories here. It adds a menu
 * manager and a customizations helper to the order and wallet managers that
 * AddCreditCardPresenterFactory also takes.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.CartAnalytics;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesCartPresenter() (the processor does not run on this tree). */
public final class CartPresenterFactory implements Factory<CartPresenter> {
  private final ViewModule module;
  private final Provider<MenuManager> providesMenuManagerProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<WalletManager> providesWalletManagerProvider;
  private final Provider<CartAnalytics> providesCartAnalyticsProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;

  public CartPresenterFactory(ViewModule module, Provider<MenuManager> providesMenuManagerProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<WalletManager> providesWalletManagerProvider, Provider<CartAnalytics> providesCartAnalyticsProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    this.module = module;
    this.providesMenuManagerProvider = providesMenuManagerProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesWalletManagerProvider = providesWalletManagerProvider;
    this.providesCartAnalyticsProvider = providesCartAnalyticsProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
  }

  @Override
  public CartPresenter get() {
    // All five providers are queried on every get(), the menu provider first and the
    // customizations helper last. If one of them throws, the providers after it are never asked. A
    // null presenter from the module throws a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providesCartPresenter(providesMenuManagerProvider.get(), providesOrderManagerProvider.get(), providesWalletManagerProvider.get(), providesCartAnalyticsProvider.get(), providesCustomizationsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. Each parameter has its own type, so a misordered call
   * fails to compile rather than wiring the wrong manager.
   */
  public static Factory<CartPresenter> create(ViewModule module, Provider<MenuManager> providesMenuManagerProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<WalletManager> providesWalletManagerProvider, Provider<CartAnalytics> providesCartAnalyticsProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    return new CartPresenterFactory(module, providesMenuManagerProvider, providesOrderManagerProvider, providesWalletManagerProvider, providesCartAnalyticsProvider, providesCustomizationsHelperProvider);
  }
}
