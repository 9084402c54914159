/*
 * Supplies OrderConfirmationPresenter instances by delegating to
 * ViewModule.providesOrderConfirmationPresenter. The constructor or create only stores the module
 * and five dependency providers. Each get() resolves all five providers in parameter order, passes
 * the results to the module method and throws NullPointerException if that method returns null.
 * Nothing is cached here, so every get() repeats the whole call chain.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesOrderConfirmationPresenter() (the processor does not run on this tree). */
public final class OrderConfirmationPresenterFactory implements Factory<OrderConfirmationPresenter> {
  /**
   * Module whose method builds the presenter; kept for the factory's lifetime and not checked for
   * null here.
   */
  private final ViewModule module;
  /**
   * Providers are queried only inside get(), never at construction, so a binding that fails
   * surfaces only when a presenter is requested.
   */
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private final Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<EstablishmentManager> providesEstablishmentManagerProvider;

  /**
   * Stores references without validation; a null provider is accepted here and fails only when
   * get() dereferences it.
   */
  public OrderConfirmationPresenterFactory(ViewModule module, Provider<OrderManager> providesOrderManagerProvider, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<EstablishmentManager> providesEstablishmentManagerProvider) {
    this.module = module;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesAnalyticEventTrackerProvider = providesAnalyticEventTrackerProvider;
    this.providesExtrasFactoryProvider = providesExtrasFactoryProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesEstablishmentManagerProvider = providesEstablishmentManagerProvider;
  }

  @Override
  public OrderConfirmationPresenter get() {
    // Arguments are evaluated left to right: order manager, event tracker, extras factory,
    // customizations helper, establishment manager; if any provider throws, the module method is
    // not reached. checkNotNull turns a null module result into a NullPointerException carrying
    // the given message instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.providesOrderConfirmationPresenter(providesOrderManagerProvider.get(), providesAnalyticEventTrackerProvider.get(), providesExtrasFactoryProvider.get(), providesCustomizationsHelperProvider.get(), providesEstablishmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the Factory interface type.
   */
  public static Factory<OrderConfirmationPresenter> create(ViewModule module, Provider<OrderManager> providesOrderManagerProvider, Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider, Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<EstablishmentManager> providesEstablishmentManagerProvider) {
    return new OrderConfirmationPresenterFactory(module, providesOrderManagerProvider, providesAnalyticEventTrackerProvider, providesExtrasFactoryProvider, providesCustomizationsHelperProvider, providesEstablishmentManagerProvider);
  }
}
