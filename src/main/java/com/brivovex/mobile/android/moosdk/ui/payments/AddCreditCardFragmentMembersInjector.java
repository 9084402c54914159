/*
 * Fills the injected fields of an AddCreditCardFragment from seven providers. The constructor and
 * create only store them. injectMembers resolves them, setting the superclass fields through the
 * base and toolbar fragment injectors' static methods. It then sets the fragment's presenter,
 * alertMessageHelper, viewHelper and zuulErrorMessageHelper through the four static methods here.
 * All provider calls happen during injectMembers, so that is where any of them can fail.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of AddCreditCardFragment and its superclasses (the processor does not run on this tree). */
public final class AddCreditCardFragmentMembersInjector implements MembersInjector<AddCreditCardFragment> {
  /**
   * Asked twice per injection, for the base fragment and for the fragment's own
   * alertMessageHelper; the two values are the same object only if the provider returns one.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<AddCreditCardPresenter> providesAddCreditCardPresenterProvider;
  /**
   * Its value is stored in the fragment's zuulErrorMessageHelper field.
   */
  private final Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider;
  private final Provider<ViewHelper> providesViewHelperProvider;

  /**
   * Each of the seven parameters has its own Provider type, so a swapped argument is a compile
   * error; no provider is called yet.
   */
  public AddCreditCardFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<AddCreditCardPresenter> providesAddCreditCardPresenterProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<ViewHelper> providesViewHelperProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesAddCreditCardPresenterProvider = providesAddCreditCardPresenterProvider;
    this.providesErrorMessageHelperProvider = providesErrorMessageHelperProvider;
    // Last assignment; all fields are final and nothing else is held, so the injector does not
    // change after construction.
    this.providesViewHelperProvider = providesViewHelperProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<AddCreditCardFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<AddCreditCardPresenter> providesAddCreditCardPresenterProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<ViewHelper> providesViewHelperProvider) {
    return new AddCreditCardFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesAddCreditCardPresenterProvider, providesErrorMessageHelperProvider, providesViewHelperProvider);
  }

  @Override
  public void injectMembers(AddCreditCardFragment instance) {
    // Guards before any provider call, so null input leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // The superclass assignments above come first. From here the fragment's own four fields are
    // set, presenter first and the error message helper last.
    injectPresenter(instance, providesAddCreditCardPresenterProvider.get());
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    injectViewHelper(instance, providesViewHelperProvider.get());
    // Resolved last, so a failure here leaves the other three fragment fields already assigned.
    injectZuulErrorMessageHelper(instance, providesErrorMessageHelperProvider.get());
  }

  /**
   * Direct field write: the presenter field must stay non-private and reachable from this package.
   */
  public static void injectPresenter(AddCreditCardFragment instance, AddCreditCardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAlertMessageHelper(AddCreditCardFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  /**
   * No null check; whatever the caller passes, including null, is stored.
   */
  public static void injectViewHelper(AddCreditCardFragment instance, ViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  /**
   * Static, needing only an instance and a value, so it works without any injector object.
   */
  public static void injectZuulErrorMessageHelper(AddCreditCardFragment instance, ZuulErrorMessageHelper zuulErrorMessageHelper) {
    instance.zuulErrorMessageHelper = zuulErrorMessageHelper;
  }
}
