/*
 * Fills the injected fields of an EstablishmentMenuItemDetailFragment from eight providers.
 * Construction, directly or through create, only keeps the providers. injectMembers then resolves
 * them and assigns the results: first the base fragment and toolbar fragment fields, through those
 * classes' static injector methods, then the fragment's own six fields, through the static methods
 * here. All resolution happens inside injectMembers, so an exception from any provider is thrown
 * there and leaves the fields already set before it in place.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of EstablishmentMenuItemDetailFragment and its superclasses (the processor does not run on this tree). */
public final class EstablishmentMenuItemDetailFragmentMembersInjector implements MembersInjector<EstablishmentMenuItemDetailFragment> {
  /**
   * Used twice per injection: for the base fragment field and again for the fragment's own
   * alertMessageHelper. Separate get calls may give separate objects unless the provider is
   * scoped.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  /**
   * Also asked twice, feeding the toolbar base class and the fragment's overrideStrings field.
   */
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<EstablishmentMenuItemDetailPresenter> providesEstablishmentMenuItemDetailPresenterProvider;
  private final Provider<ImageManager> providesImageManagerProvider;
  private final Provider<ViewHelper> providesViewHelperProvider;

  /**
   * Stores the eight providers in parameter order; no get call happens until injection.
   */
  public EstablishmentMenuItemDetailFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<EstablishmentMenuItemDetailPresenter> providesEstablishmentMenuItemDetailPresenterProvider, Provider<ImageManager> providesImageManagerProvider, Provider<ViewHelper> providesViewHelperProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesEstablishmentMenuItemDetailPresenterProvider = providesEstablishmentMenuItemDetailPresenterProvider;
    this.providesImageManagerProvider = providesImageManagerProvider;
    this.providesViewHelperProvider = providesViewHelperProvider;
  }

  /**
   * Equivalent to the constructor; the static factory lets callers hold only the MembersInjector
   * interface type.
   */
  public static MembersInjector<EstablishmentMenuItemDetailFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<EstablishmentMenuItemDetailPresenter> providesEstablishmentMenuItemDetailPresenterProvider, Provider<ImageManager> providesImageManagerProvider, Provider<ViewHelper> providesViewHelperProvider) {
    return new EstablishmentMenuItemDetailFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesCommonFormatterProvider, providesEstablishmentMenuItemDetailPresenterProvider, providesImageManagerProvider, providesViewHelperProvider);
  }

  @Override
  public void injectMembers(EstablishmentMenuItemDetailFragment instance) {
    // Checked before any provider is resolved, so a null instance costs no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // The fragment's own fields follow the superclass ones. Within this group no field is read, so
    // the order only matters if a provider has side effects.
    injectPresenter(instance, providesEstablishmentMenuItemDetailPresenterProvider.get());
    injectImageManager(instance, providesImageManagerProvider.get());
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    injectViewHelper(instance, providesViewHelperProvider.get());
    // A second get on the overrides provider, made apart from the one for the toolbar base class
    // above.
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
  }

  /**
   * Like every inject method here, it writes the field directly, so the field must remain
   * non-private and reachable from this package.
   */
  public static void injectPresenter(EstablishmentMenuItemDetailFragment instance, EstablishmentMenuItemDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * No null check; whatever image manager the caller passes, including null, is stored.
   */
  public static void injectImageManager(EstablishmentMenuItemDetailFragment instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }

  public static void injectCommonFormatters(EstablishmentMenuItemDetailFragment instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }

  public static void injectAlertMessageHelper(EstablishmentMenuItemDetailFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  /**
   * Static, so code holding no injector instance can set this one field, the same way
   * injectMembers uses the base class injectors.
   */
  public static void injectViewHelper(EstablishmentMenuItemDetailFragment instance, ViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  public static void injectOverrideStrings(EstablishmentMenuItemDetailFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }
}
