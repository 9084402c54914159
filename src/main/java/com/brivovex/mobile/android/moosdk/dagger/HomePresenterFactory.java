/*
 * Builds the HomePresenter from five collaborators: the order manager, home analytics, common
 * formatters, the customizations helper and OverrideStrings from the com.calvetra config package.
 * The collaborators stay behind providers until get() runs, so building the factory resolves
 * nothing. Each presenter request resolves all five afresh, in constructor order, before
 * ViewModule.providesHomePresenter is called.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import com.brivovex.mobile.android.moosdk.analytics.HomeAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.ui.home.HomePresenter;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for ViewModule.providesHomePresenter() (the processor does not run on this tree). */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final ViewModule module;
  private final Provider<OrderManager> providesOrderManagerProvider;
  private final Provider<HomeAnalytics> providesHomeAnalyticsProvider;
  /**
   * ModelTransformerFactory takes the same Provider<CommonFormatters> type, so the home screen and
   * model conversion can draw from one formatter source.
   */
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  /**
   * When this is a CustomizationsHelperFactory, each home presenter triggers its own call to
   * ViewModule.providesCustomizationsHelper.
   */
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  /**
   * OverrideStrings is the only dependency here from outside the SDK's own packages.
   */
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  public HomePresenterFactory(ViewModule module, Provider<OrderManager> providesOrderManagerProvider, Provider<HomeAnalytics> providesHomeAnalyticsProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.module = module;
    this.providesOrderManagerProvider = providesOrderManagerProvider;
    this.providesHomeAnalyticsProvider = providesHomeAnalyticsProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  @Override
  public HomePresenter get() {
    // There are five provider calls per presenter. An exception thrown by any of them stops
    // construction, and a null presenter becomes NullPointerException.
    return Preconditions.checkNotNull(
        module.providesHomePresenter(providesOrderManagerProvider.get(), providesHomeAnalyticsProvider.get(), providesCommonFormatterProvider.get(), providesCustomizationsHelperProvider.get(), providesOverrideStringsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(ViewModule module, Provider<OrderManager> providesOrderManagerProvider, Provider<HomeAnalytics> providesHomeAnalyticsProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new HomePresenterFactory(module, providesOrderManagerProvider, providesHomeAnalyticsProvider, providesCommonFormatterProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider);
  }
}
