/*
 * Fills HomeFragment's fields from eight providers. injectMembers writes the four base-fragment
 * fields through the base injectors, then the fragment's own six fields through the static methods
 * below. The override-strings and alert-message providers each feed both a base-class field and a
 * fragment field, through separate get() calls. Per injection, those two providers are therefore
 * asked twice, and the other six are asked once.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of HomeFragment and its superclasses (the processor does not run on this tree). */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  /**
   * The error-manager and customizations providers feed base-class fields only; no
   * HomeFragment-level field is set from them.
   */
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<HomePresenter> providesHomePresenterProvider;
  /**
   * The formatters, view-helper and image-manager providers feed fragment fields only.
   */
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<ViewHelper> providesViewHelperProvider;
  private final Provider<ImageManager> providesImageManagerProvider;

  /**
   * Stores the providers without calling or null-checking them. A null provider fails only when
   * get() is reached in injectMembers.
   */
  public HomeFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<HomePresenter> providesHomePresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ViewHelper> providesViewHelperProvider, Provider<ImageManager> providesImageManagerProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesHomePresenterProvider = providesHomePresenterProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesViewHelperProvider = providesViewHelperProvider;
    this.providesImageManagerProvider = providesImageManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<HomePresenter> providesHomePresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ViewHelper> providesViewHelperProvider, Provider<ImageManager> providesImageManagerProvider) {
    return new HomeFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesHomePresenterProvider, providesCommonFormatterProvider, providesViewHelperProvider, providesImageManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Thrown before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written first, so the fragment's own alert-message and
    // override-strings fields are filled by later, separate get() calls rather than copied from
    // these.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // The fragment's own fields follow, starting with the presenter. Each is a plain assignment,
    // so the order only sets the sequence of provider calls.
    injectPresenter(instance, providesHomePresenterProvider.get());
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
    // This is the second get() on the override-strings provider in this pass. With a provider that
    // creates a new object per call, this field and the toolbar base-class field differ.
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectImageManager(instance, providesImageManagerProvider.get());
    injectViewHelper(instance, providesViewHelperProvider.get());
    // The alert-message helper is set last, from the second get() on that provider. The first one
    // filled BaseFragment's field at the start of injectMembers.
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
  }

  /**
   * Each static inject method writes one HomeFragment field directly, with no null check, so a
   * null argument is stored as null.
   */
  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCommonFormatters(HomeFragment instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }

  public static void injectOverrideStrings(HomeFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  public static void injectImageManager(HomeFragment instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }

  public static void injectViewHelper(HomeFragment instance, ViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  /**
   * This sets the field as seen from HomeFragment. It is a separate call from
   * BaseFragmentMembersInjector.injectAlertMessageHelper, which injectMembers uses for the
   * base-class field.
   */
  public static void injectAlertMessageHelper(HomeFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }
}
