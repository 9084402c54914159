/*
 * Fills the injected fields of an EstablishmentMenuFragment from five providers. The constructor
 * and create only store the providers. injectMembers resolves each provider and assigns the
 * results, superclass fields before the fragment's own. The base fragment and toolbar fragment
 * fields are set through those classes' static injector methods, while the fragment's
 * alertMessageHelper and presenter are set through the two static methods here. Nothing is
 * resolved until injectMembers runs, so a failing provider surfaces there and not at construction.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of EstablishmentMenuFragment and its superclasses (the processor does not run on this tree). */
public final class EstablishmentMenuFragmentMembersInjector implements MembersInjector<EstablishmentMenuFragment> {
  /**
   * Asked twice per injection, once for the base fragment's field and once for the fragment's own
   * field. Whether both receive one object depends on how that provider is scoped.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<MenuPresenter> providesEstablishmentMenuPresenterProvider;

  /**
   * Only stores references; no provider is called here.
   */
  public EstablishmentMenuFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<MenuPresenter> providesEstablishmentMenuPresenterProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesEstablishmentMenuPresenterProvider = providesEstablishmentMenuPresenterProvider;
  }

  public static MembersInjector<EstablishmentMenuFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<MenuPresenter> providesEstablishmentMenuPresenterProvider) {
    return new EstablishmentMenuFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesEstablishmentMenuPresenterProvider);
  }

  @Override
  public void injectMembers(EstablishmentMenuFragment instance) {
    // Rejecting null first means that, for a null instance, no provider is called and no field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // Runs after every superclass assignment, so the fragment's own fields are set last.
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    injectPresenter(instance, providesEstablishmentMenuPresenterProvider.get());
  }

  /**
   * Static and assigning the field directly, so the field must stay visible to this package;
   * making it private would stop this from compiling.
   */
  public static void injectAlertMessageHelper(EstablishmentMenuFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  public static void injectPresenter(EstablishmentMenuFragment instance, MenuPresenter presenter) {
    instance.presenter = presenter;
  }
}
