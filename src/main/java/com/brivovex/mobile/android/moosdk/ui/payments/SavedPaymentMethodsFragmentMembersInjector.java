/*
 * Fills the injected fields of a SavedPaymentMethodsFragment from five providers stored at
 * construction. injectMembers checks for null and sets the superclass fields through the base and
 * toolbar fragment injectors' static methods. It then sets the fragment's presenter and
 * alertMessageHelper through the two static methods here. Provider calls happen only inside
 * injectMembers.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of SavedPaymentMethodsFragment and its superclasses (the processor does not run on this tree). */
public final class SavedPaymentMethodsFragmentMembersInjector implements MembersInjector<SavedPaymentMethodsFragment> {
  /**
   * Queried twice per injection, for the base class field and for the fragment's
   * alertMessageHelper; whether both get one object depends on the provider.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  /**
   * Feeds the fragment's presenter field, which is resolved right after the superclass fields.
   */
  private final Provider<SavedPaymentMethodsPresenter> providesSavedPaymentMethodsPresenterProvider;

  /**
   * All five providers are final and set once here, and injectMembers changes no state, so one
   * injector can serve many fragments; nothing is resolved yet.
   */
  public SavedPaymentMethodsFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<SavedPaymentMethodsPresenter> providesSavedPaymentMethodsPresenterProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesSavedPaymentMethodsPresenterProvider = providesSavedPaymentMethodsPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SavedPaymentMethodsFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<SavedPaymentMethodsPresenter> providesSavedPaymentMethodsPresenterProvider) {
    return new SavedPaymentMethodsFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesSavedPaymentMethodsPresenterProvider);
  }

  @Override
  public void injectMembers(SavedPaymentMethodsFragment instance) {
    // Rejects null before any get call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // Fragment-level fields come after the superclass ones; a throwing provider here leaves the
    // earlier fields set.
    injectPresenter(instance, providesSavedPaymentMethodsPresenterProvider.get());
    // A second get on the alert message helper provider, separate from the one made for the base
    // class.
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must remain accessible from this
   * package.
   */
  public static void injectPresenter(SavedPaymentMethodsFragment instance, SavedPaymentMethodsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Static, so callers need only an instance and a value, not an injector.
   */
  public static void injectAlertMessageHelper(SavedPaymentMethodsFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }
}
