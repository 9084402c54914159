/*
 * Builds the MenuPresenter used for establishment menus by feeding
 * ViewModule.providesEstablishmentMenuPresenter six dependencies: the menu and establishment
 * managers, menu and error analytics, the order manager and the common error manager. All six are
 * stored as providers at construction and are only resolved when get() is called, once each per
 * call. The factory is declared against MenuPresenter, so injection sites receive the presenter
 * through that type.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.MenuAnalytics;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesEstablishmentMenuPresenter() (the processor does not run on this tree). */
public final class EstablishmentMenuPresenterFactory implements Factory<MenuPresenter> {
  private final ViewModule module;
  private final Provider<MenuManager> providesMenuManagerProvider;
  /**
   * When wired to an EstablishmentManagerFactory, every get() here also fetches a BypassService
   * and builds an EstablishmentManager through the module.
   */
  private final Provider<EstablishmentManager> providesEstablishmentManagerProvider;
  private final Provider<MenuAnalytics> providesMenuAnalyticsProvider;
  /**
   * This can be an ErrorAnalyticsFactory, whose get() in turn draws a tracker and an extras
   * factory.
   */
  private final Provider<ErrorAnalytics> providesErrorAnalyticsProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;

  public EstablishmentMenuPresenterFactory(ViewModule module, Provider<MenuManager> providesMenuManagerProvider, Provider<EstablishmentManager> providesEstablishmentManagerProvider, Provider<MenuAnalytics> providesMenuAnalyticsProvider, Provider<ErrorAnalytics> providesErrorAnalyticsProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider) {
    this.module = module;
    this.providesMenuManagerProvider = providesMenuManagerProvider;
    this.providesEstablishmentManagerProvider = providesEstablishmentManagerProvider;
    this.providesMenuAnalyticsProvider = providesMenuAnalyticsProvider;
    this.providesErrorAnalyticsProvider = providesErrorAnalyticsProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
  }

  @Override
  public MenuPresenter get() {
    // Arguments are evaluated left to right, so the menu manager is obtained first and the common
    // error manager last. An exception from any provider stops the chain before the module runs. A
    // null presenter raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providesEstablishmentMenuPresenter(providesMenuManagerProvider.get(), providesEstablishmentManagerProvider.get(), providesMenuAnalyticsProvider.get(), providesErrorAnalyticsProvider.get(), providesOrderManagerProvider.get(), providesCommonErrorManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuPresenter> create(ViewModule module, Provider<MenuManager> providesMenuManagerProvider, Provider<EstablishmentManager> providesEstablishmentManagerProvider, Provider<MenuAnalytics> providesMenuAnalyticsProvider, Provider<ErrorAnalytics> providesErrorAnalyticsProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider) {
    return new EstablishmentMenuPresenterFactory(module, providesMenuManagerProvider, providesEstablishmentManagerProvider, providesMenuAnalyticsProvider, providesErrorAnalyticsProvider, providesOrderManagerProvider, providesCommonErrorManagerProvider);
  }
}
