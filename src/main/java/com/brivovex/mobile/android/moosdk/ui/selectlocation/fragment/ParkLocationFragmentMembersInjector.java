/*
 * Fills the injected fields of a ParkLocationFragment from five providers. injectMembers calls
 * get() on each provider once per call and hands the values to setters: first the two
 * base-fragment setters of BaseFragmentMembersInjector, then this class's own static setters for
 * the override strings, customizations helper and presenter. The static setters write the fields
 * directly, so they can also be called alone, for instance in a test, without any provider.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of ParkLocationFragment and its superclasses (the processor does not run on this tree). */
public final class ParkLocationFragmentMembersInjector implements MembersInjector<ParkLocationFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, so injecting two fragments
   * calls get() twice; whether they share an instance depends on the provider.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;

  /**
   * The parameter order here puts the presenter third, unlike
   * SelectParkLocationFragmentMembersInjector, which puts it last; because every parameter has a
   * distinct type, a swapped argument does not compile.
   */
  public ParkLocationFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesSelectParkLocationPresenterProvider = providesSelectParkLocationPresenterProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
  }

  /**
   * Builds the same injector as the constructor.
   */
  public static MembersInjector<ParkLocationFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider) {
    return new ParkLocationFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesSelectParkLocationPresenterProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider);
  }

  @Override
  public void injectMembers(ParkLocationFragment instance) {
    // A null fragment fails before any provider is asked, so no value is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared above ParkLocationFragment are set through the base fragment injector's
    // static setters, before the fragment's own fields.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    injectPresenter(instance, providesSelectParkLocationPresenterProvider.get());
  }

  /**
   * Writes the field directly, so overrideStrings must be reachable from this package; a null
   * value is stored as given.
   */
  public static void injectOverrideStrings(ParkLocationFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  public static void injectCustomizationsHelper(ParkLocationFragment instance, CustomizationsHelper customizationsHelper) {
    instance.customizationsHelper = customizationsHelper;
  }

  public static void injectPresenter(ParkLocationFragment instance, SelectParkLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
