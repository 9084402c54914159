/*
 * Supplies OrderHistoryPresenter through ViewModule.providerOrderHistoryPresenter, feeding it an
 * interactor, an order manager and order-history analytics taken from three providers.
 * Construction only stores the module and providers. Each get() resolves the three, calls the
 * module method and rejects a null result with NullPointerException. Nothing is cached between
 * calls.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.OrderHistoryAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractor;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providerOrderHistoryPresenter() (the processor does not run on this tree). */
public final class OrderHistoryPresenterFactory implements Factory<OrderHistoryPresenter> {
  private final ViewModule module;
  /**
   * Interactor source; whether each request yields a new interactor depends on how this provider
   * is bound, not on this class.
   */
  private final Provider<OrderHistoryInteractor> providesOrderHistoryInteractorProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<OrderHistoryAnalytics> providesOrderHistoryAnalyticsProvider;

  /**
   * Stores all four references without checks; a null provider fails only when get() reaches it.
   */
  public OrderHistoryPresenterFactory(ViewModule module, Provider<OrderHistoryInteractor> providesOrderHistoryInteractorProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<OrderHistoryAnalytics> providesOrderHistoryAnalyticsProvider) {
    this.module = module;
    this.providesOrderHistoryInteractorProvider = providesOrderHistoryInteractorProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesOrderHistoryAnalyticsProvider = providesOrderHistoryAnalyticsProvider;
  }

  @Override
  public OrderHistoryPresenter get() {
    // Providers are resolved in the order interactor, order manager, analytics; an exception from
    // any of them propagates and the module is not called.
    return Preconditions.checkNotNull(
        module.providerOrderHistoryPresenter(providesOrderHistoryInteractorProvider.get(), providesOrderManagerProvider.get(), providesOrderHistoryAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its four arguments unchanged to the constructor.
   */
  public static Factory<OrderHistoryPresenter> create(ViewModule module, Provider<OrderHistoryInteractor> providesOrderHistoryInteractorProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<OrderHistoryAnalytics> providesOrderHistoryAnalyticsProvider) {
    return new OrderHistoryPresenterFactory(module, providesOrderHistoryInteractorProvider, providesOrderManagerProvider, providesOrderHistoryAnalyticsProvider);
  }
}
