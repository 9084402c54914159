/*
 * Fills a CartFragment's dependency fields from ten providers supplied when this object is built.
 * The constructor and create only store those providers, and nothing is fetched until
 * injectMembers runs. injectMembers first sets the four fields that belong to the base fragment
 * classes, using those classes' own injectors' static helpers. It then sets the eight fields
 * declared for CartFragment through the static methods below. The alert-message and customizations
 * providers each feed two fields, with a separate get() call for each field. Every field is
 * written directly, so each target field must be visible from this package.
 */
package com.brivovex.mobile.android.moosdk.ui.cart;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of CartFragment and its superclasses (the processor does not run on this tree). */
public final class CartFragmentMembersInjector implements MembersInjector<CartFragment> {
  /**
   * Providers are held instead of values, so get() is called once per field on every injection,
   * and no provider is asked for anything while the injector is being built.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<CartPresenter> providesCartPresenterProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<ModelTransformer> providesModelTransformerProvider;
  private final Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  private final Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider;
  private final Provider<ViewHelper> providesViewHelperProvider;

  /**
   * Stores the providers in parameter order without calling them or checking them for null. A null
   * provider only surfaces later, as a NullPointerException when injectMembers calls get() on it.
   */
  public CartFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<CartPresenter> providesCartPresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ModelTransformer> providesModelTransformerProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<ViewHelper> providesViewHelperProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesCartPresenterProvider = providesCartPresenterProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesModelTransformerProvider = providesModelTransformerProvider;
    this.providesMooSdkApplicationProvider = providesMooSdkApplicationProvider;
    this.providesErrorMessageHelperProvider = providesErrorMessageHelperProvider;
    this.providesViewHelperProvider = providesViewHelperProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the result as
   * Dagger's MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<CartFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<CartPresenter> providesCartPresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ModelTransformer> providesModelTransformerProvider, Provider<MooSdkApplication> providesMooSdkApplicationProvider, Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider, Provider<ViewHelper> providesViewHelperProvider) {
    return new CartFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesCartPresenterProvider, providesCommonFormatterProvider, providesModelTransformerProvider, providesMooSdkApplicationProvider, providesErrorMessageHelperProvider, providesViewHelperProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // Checked before any provider is used, so a null fragment throws without triggering a single
    // get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first: two through BaseFragment's injector and two through
    // BaseFragmentWithToolbar's. Because this method names each of them explicitly, any injected
    // field later added to those base classes stays unset unless a call for it is added here.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // The fragment's own fields follow. The order does not match the constructor's parameter
    // order, but each step is a plain assignment, so the order only decides the sequence of get()
    // calls.
    injectPresenter(instance, providesCartPresenterProvider.get());
    injectModelTransformer(instance, providesModelTransformerProvider.get());
    // The alert-message provider is asked a second time here, for the CartFragment-level field. If
    // that provider returns a new object on each get(), this field and the base-class field hold
    // different objects; if it returns one shared object, they hold the same one.
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    // This is likewise the second get() on the customizations provider in one pass; the first one
    // filled the toolbar base-class field.
    injectCustomizationHelper(instance, providesCustomizationsHelperProvider.get());
    injectZuulErrorMessageHelper(instance, providesErrorMessageHelperProvider.get());
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
    injectViewHelper(instance, providesViewHelperProvider.get());
    injectMooSdkApplication(instance, providesMooSdkApplicationProvider.get());
  }

  /**
   * Each static inject method writes one field with no null check, so passing null stores null.
   * Being public and static, they can be called without an injector instance, just as the
   * base-class helpers are called in injectMembers.
   */
  public static void injectPresenter(CartFragment instance, CartPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectModelTransformer(CartFragment instance, ModelTransformer modelTransformer) {
    instance.modelTransformer = modelTransformer;
  }

  public static void injectAlertMessageHelper(CartFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  public static void injectCustomizationHelper(CartFragment instance, CustomizationsHelper customizationHelper) {
    instance.customizationHelper = customizationHelper;
  }

  public static void injectZuulErrorMessageHelper(CartFragment instance, ZuulErrorMessageHelper zuulErrorMessageHelper) {
    instance.zuulErrorMessageHelper = zuulErrorMessageHelper;
  }

  public static void injectCommonFormatters(CartFragment instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }

  public static void injectViewHelper(CartFragment instance, ViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  public static void injectMooSdkApplication(CartFragment instance, MooSdkApplication mooSdkApplication) {
    instance.mooSdkApplication = mooSdkApplication;
  }
}
