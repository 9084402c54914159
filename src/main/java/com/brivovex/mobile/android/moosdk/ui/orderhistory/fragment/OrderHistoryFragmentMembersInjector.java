/*
 * Fills the injected fields of an OrderHistoryFragment from six providers held since construction.
 * injectMembers rejects a null instance and sets the superclass fields through the base and
 * toolbar fragment injectors' static methods. It then sets the fragment's presenter,
 * commonFormatters and alertMessageHelper through the three static methods here. No provider is
 * called before injectMembers, so resolution cost and failures belong to that call.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of OrderHistoryFragment and its superclasses (the processor does not run on this tree). */
public final class OrderHistoryFragmentMembersInjector implements MembersInjector<OrderHistoryFragment> {
  /**
   * Queried twice per injection: for the base fragment field and again for the fragment's
   * alertMessageHelper.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  /**
   * Supplies the presenter, which is resolved first among the fragment's own fields.
   */
  private final Provider<OrderHistoryPresenter> providerOrderHistoryPresenterProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments fails to compile; no
   * provider is called here.
   */
  public OrderHistoryFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<OrderHistoryPresenter> providerOrderHistoryPresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providerOrderHistoryPresenterProvider = providerOrderHistoryPresenterProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
  }

  /**
   * Takes the same parameters as the constructor and returns the result as the MembersInjector
   * interface.
   */
  public static MembersInjector<OrderHistoryFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<OrderHistoryPresenter> providerOrderHistoryPresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider) {
    return new OrderHistoryFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providerOrderHistoryPresenterProvider, providesCommonFormatterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryFragment instance) {
    // Checked before any get call, so a null instance triggers no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // The fragment's own fields follow the superclass ones; an exception from any provider stops
    // injection with the earlier fields already assigned.
    injectPresenter(instance, providerOrderHistoryPresenterProvider.get());
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
  }

  /**
   * Writes the field directly with no null check; the field has to stay visible to this package.
   */
  public static void injectPresenter(OrderHistoryFragment instance, OrderHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct assignment; a null CommonFormatters is stored unchanged.
   */
  public static void injectCommonFormatters(OrderHistoryFragment instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }

  /**
   * Static, so it can set this field without an injector instance, the way the superclass fields
   * are set above.
   */
  public static void injectAlertMessageHelper(OrderHistoryFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }
}
