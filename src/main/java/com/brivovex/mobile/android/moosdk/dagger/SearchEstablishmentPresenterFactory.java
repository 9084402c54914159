/*
 * Supplies SearchEstablishmentPresenter by gathering six collaborators (an establishment manager,
 * browse analytics, an order manager, a customizations helper, a common error manager and override
 * strings) and passing them to ViewModule.providesSearchEstablishmentPresenter. Construction only
 * records the module and providers. Each get() resolves all six providers in that order, calls the
 * module method and rejects a null result with NullPointerException. Nothing is remembered between
 * calls, so each request repeats the whole chain.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesSearchEstablishmentPresenter() (the processor does not run on this tree). */
public final class SearchEstablishmentPresenterFactory implements Factory<SearchEstablishmentPresenter> {
  /**
   * Module performing the construction; it is called once per get().
   */
  private final ViewModule module;
  private final Provider<EstablishmentManager> providesEstablishmentManagerProvider;
  private final Provider<BrowseAnalytics> providesBrowseAnalyticsProvider;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  /**
   * Override strings source; it is resolved last of the six, so a failure here happens after the
   * other five lookups have already run.
   */
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  /**
   * Accepts references as given, without null checks; a null provider fails only when get()
   * dereferences it.
   */
  public SearchEstablishmentPresenterFactory(ViewModule module, Provider<EstablishmentManager> providesEstablishmentManagerProvider, Provider<BrowseAnalytics> providesBrowseAnalyticsProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.module = module;
    this.providesEstablishmentManagerProvider = providesEstablishmentManagerProvider;
    this.providesBrowseAnalyticsProvider = providesBrowseAnalyticsProvider;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  @Override
  public SearchEstablishmentPresenter get() {
    // Each provider is asked exactly once per call, left to right as listed, and its value is not
    // kept in this factory after the call. A null module result becomes a NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.providesSearchEstablishmentPresenter(providesEstablishmentManagerProvider.get(), providesBrowseAnalyticsProvider.get(), providesOrderManagerProvider.get(), providesCustomizationsHelperProvider.get(), providesCommonErrorManagerProvider.get(), providesOverrideStringsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same seven arguments in the same order.
   */
  public static Factory<SearchEstablishmentPresenter> create(ViewModule module, Provider<EstablishmentManager> providesEstablishmentManagerProvider, Provider<BrowseAnalytics> providesBrowseAnalyticsProvider, Provider<OrderManager> providesOrderManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new SearchEstablishmentPresenterFactory(module, providesEstablishmentManagerProvider, providesBrowseAnalyticsProvider, providesOrderManagerProvider, providesCustomizationsHelperProvider, providesCommonErrorManagerProvider, providesOverrideStringsProvider);
  }
}
