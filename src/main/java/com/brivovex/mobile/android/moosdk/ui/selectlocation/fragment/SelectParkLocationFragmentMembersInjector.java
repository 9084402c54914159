/*
 * Fills the injected fields of a SelectParkLocationFragment from five providers. injectMembers
 * works down the class chain: the base fragment's alert helper and error manager come first, then
 * the toolbar fragment's customizations helper and override strings through
 * BaseFragmentWithToolbarMembersInjector, then the fragment's own presenter and override strings
 * through the static setters below. The override strings provider is asked twice per call, once
 * for the toolbar base's setter and once for the fragment's own field.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of SelectParkLocationFragment and its superclasses (the processor does not run on this tree). */
public final class SelectParkLocationFragmentMembersInjector implements MembersInjector<SelectParkLocationFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call gets its values from them at
   * that moment.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider;

  /**
   * The parameter order differs from ParkLocationFragmentMembersInjector's: here the presenter
   * provider comes last.
   */
  public SelectParkLocationFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesSelectParkLocationPresenterProvider = providesSelectParkLocationPresenterProvider;
  }

  public static MembersInjector<SelectParkLocationFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider) {
    return new SelectParkLocationFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesSelectParkLocationPresenterProvider);
  }

  @Override
  public void injectMembers(SelectParkLocationFragment instance) {
    // A null fragment fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, so the base and toolbar fields are already in place by the
    // time the presenter is set.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    // The toolbar base keeps its own override strings field, separate from the one set at the end.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectPresenter(instance, providesSelectParkLocationPresenterProvider.get());
    // This is a second get() on the same provider, so both fields hold the same object only if the
    // provider returns the same one each time.
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Writes the field directly and stores a null presenter as given.
   */
  public static void injectPresenter(SelectParkLocationFragment instance, SelectParkLocationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOverrideStrings(SelectParkLocationFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
