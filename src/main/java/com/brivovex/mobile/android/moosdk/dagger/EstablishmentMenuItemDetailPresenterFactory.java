/*
 * Assembles the menu-item detail presenter from four collaborators: an OrderManager, a
 * PriceCalculationHelper, ItemDetailAnalytics and a CustomizationsHelper. Each is held as a
 * Provider rather than a value, so nothing is resolved when the factory is built. Resolution
 * happens inside get(), once per call, in that order. The result comes from
 * ViewModule.providesEstablishmentMenuItemDetailPresenter and must be non-null.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.ItemDetailAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.PriceCalculationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesEstablishmentMenuItemDetailPresenter() (the processor does not run on this tree). */
public final class EstablishmentMenuItemDetailPresenterFactory implements Factory<EstablishmentMenuItemDetailPresenter> {
  private final ViewModule module;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<PriceCalculationHelper> providesPriceCalculationHelperProvider;
  private final Provider<ItemDetailAnalytics> providesItemDetailAnalyticsProvider;
  /**
   * When this is a CustomizationsHelperFactory, each get() here also calls
   * ViewModule.providesCustomizationsHelper with a freshly fetched configuration.
   */
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;

  /**
   * The four providers have different types, so passing them in a swapped order fails to compile.
   * Their order still fixes which provider's get() runs first.
   */
  public EstablishmentMenuItemDetailPresenterFactory(ViewModule module, Provider<OrderManager> providesOrderManagerProvider, Provider<PriceCalculationHelper> providesPriceCalculationHelperProvider, Provider<ItemDetailAnalytics> providesItemDetailAnalyticsProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    this.module = module;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesPriceCalculationHelperProvider = providesPriceCalculationHelperProvider;
    this.providesItemDetailAnalyticsProvider = providesItemDetailAnalyticsProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
  }

  @Override
  public EstablishmentMenuItemDetailPresenter get() {
    // Four provider calls happen per get(). If any of them throws, the later ones and the module
    // call are skipped and no presenter is returned.
    return Preconditions.checkNotNull(
        module.providesEstablishmentMenuItemDetailPresenter(providesOrderManagerProvider.get(), providesPriceCalculationHelperProvider.get(), providesItemDetailAnalyticsProvider.get(), providesCustomizationsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstablishmentMenuItemDetailPresenter> create(ViewModule module, Provider<OrderManager> providesOrderManagerProvider, Provider<PriceCalculationHelper> providesPriceCalculationHelperProvider, Provider<ItemDetailAnalytics> providesItemDetailAnalyticsProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider) {
    return new EstablishmentMenuItemDetailPresenterFactory(module, providesOrderManagerProvider, providesPriceCalculationHelperProvider, providesItemDetailAnalyticsProvider, providesCustomizationsHelperProvider);
  }
}
