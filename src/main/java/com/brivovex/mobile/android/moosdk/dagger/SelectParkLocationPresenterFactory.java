/*
 * Supplies SelectParkLocationPresenter by resolving an interactor, browse analytics, a
 * customizations helper and override strings, and handing them to
 * ViewModule.providesSelectParkLocationPresenter. The constructor and create only keep the module
 * and the four providers. Each get() runs the four lookups and the module call again and raises
 * NullPointerException when the module returns null.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractor;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesSelectParkLocationPresenter() (the processor does not run on this tree). */
public final class SelectParkLocationPresenterFactory implements Factory<SelectParkLocationPresenter> {
  private final ViewModule module;
  /**
   * Interactor source; whatever it yields on each request goes straight to the module, since this
   * factory keeps no instance of its own.
   */
  private final Provider<SelectParkLocationInteractor> providesSelectParkLocationInteractorProvider;
  private final Provider<BrowseAnalytics> providesBrowseAnalyticsProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  /**
   * Override strings source, resolved last of the four.
   */
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  /**
   * Stores references without checks; a null provider fails only when get() reaches it.
   */
  public SelectParkLocationPresenterFactory(ViewModule module, Provider<SelectParkLocationInteractor> providesSelectParkLocationInteractorProvider, Provider<BrowseAnalytics> providesBrowseAnalyticsProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.module = module;
    this.providesSelectParkLocationInteractorProvider = providesSelectParkLocationInteractorProvider;
    this.providesBrowseAnalyticsProvider = providesBrowseAnalyticsProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  @Override
  public SelectParkLocationPresenter get() {
    // Lookups run interactor, analytics, customizations helper, override strings; an exception
    // from one skips the remaining lookups and the module call. checkNotNull throws
    // NullPointerException with the message shown on a null result.
    return Preconditions.checkNotNull(
        module.providesSelectParkLocationPresenter(providesSelectParkLocationInteractorProvider.get(), providesBrowseAnalyticsProvider.get(), providesCustomizationsHelperProvider.get(), providesOverrideStringsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returning the Factory type.
   */
  public static Factory<SelectParkLocationPresenter> create(ViewModule module, Provider<SelectParkLocationInteractor> providesSelectParkLocationInteractorProvider, Provider<BrowseAnalytics> providesBrowseAnalyticsProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new SelectParkLocationPresenterFactory(module, providesSelectParkLocationInteractorProvider, providesBrowseAnalyticsProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider);
  }
}
