/*
 * Fills a FortressFragment's fields from five providers. injectMembers sets the two BaseFragment
 * fields and the two BaseFragmentWithToolbar fields first, then the fragment's presenter and its
 * own overrideStrings field. The override-strings provider therefore has get() called twice per
 * injection, once for each field, while the other four providers are each called once.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of FortressFragment and its superclasses (the processor does not run on this tree). */
public final class FortressFragmentMembersInjector implements MembersInjector<FortressFragment> {
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  /**
   * Of these providers, only this one and the override-strings provider feed fields set on
   * FortressFragment itself. The alert-message, error-manager and customizations providers feed
   * base-class fields only.
   */
  private final Provider<FortressPresenter> providesFortressPresenterProvider;

  /**
   * Stores the providers without calling them. A null provider would only fail when injectMembers
   * calls get() on it.
   */
  public FortressFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<FortressPresenter> providesFortressPresenterProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesFortressPresenterProvider = providesFortressPresenterProvider;
  }

  public static MembersInjector<FortressFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<FortressPresenter> providesFortressPresenterProvider) {
    return new FortressFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesFortressPresenterProvider);
  }

  @Override
  public void injectMembers(FortressFragment instance) {
    // Checked first, so no provider is asked for a value when the fragment is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the presenter. Any injected field later added to those base
    // classes has to be added here too, or it stays unset.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectPresenter(instance, providesFortressPresenterProvider.get());
    // This second override-strings get() fills the fragment's own field. Whether it holds the same
    // object as the toolbar base-class field depends on what the provider returns on repeated
    // calls.
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Assigns directly with no null check; passing null leaves the presenter null.
   */
  public static void injectPresenter(FortressFragment instance, FortressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOverrideStrings(FortressFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
