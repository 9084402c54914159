/*
 * Fills the injected fields of an OrderConfirmationFragment from seven providers, which the
 * constructor and create only store. injectMembers resolves them in a fixed order. First it makes
 * the four superclass assignments through the base and toolbar fragment injectors' static methods.
 * Then it sets the fragment's overrideStrings, imageManager, commonFormatters, alertMessageHelper
 * and presenter through the static methods here, with the presenter resolved and assigned last.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of OrderConfirmationFragment and its superclasses (the processor does not run on this tree). */
public final class OrderConfirmationFragmentMembersInjector implements MembersInjector<OrderConfirmationFragment> {
  /**
   * Resolved twice per injection, for the base fragment and for the fragment's own
   * alertMessageHelper. Unless the provider is scoped, the two may be different objects.
   */
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  /**
   * Likewise resolved twice: once for the toolbar base class and once for the fragment's
   * overrideStrings.
   */
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<OrderConfirmationPresenter> providesOrderConfirmationPresenterProvider;
  private final Provider<CommonFormatters> providesCommonFormatterProvider;
  private final Provider<ImageManager> providesImageManagerProvider;

  /**
   * Only keeps the providers; if one is null, the failure appears at its first get call during
   * injection.
   */
  public OrderConfirmationFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<OrderConfirmationPresenter> providesOrderConfirmationPresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ImageManager> providesImageManagerProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesOrderConfirmationPresenterProvider = providesOrderConfirmationPresenterProvider;
    this.providesCommonFormatterProvider = providesCommonFormatterProvider;
    this.providesImageManagerProvider = providesImageManagerProvider;
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<OrderConfirmationFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<OrderConfirmationPresenter> providesOrderConfirmationPresenterProvider, Provider<CommonFormatters> providesCommonFormatterProvider, Provider<ImageManager> providesImageManagerProvider) {
    return new OrderConfirmationFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesOrderConfirmationPresenterProvider, providesCommonFormatterProvider, providesImageManagerProvider);
  }

  @Override
  public void injectMembers(OrderConfirmationFragment instance) {
    // Null is rejected before any provider runs, so a null instance gets no partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // Fragment-level fields come after all superclass assignments; a provider throwing here leaves
    // the earlier fields already set.
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    injectImageManager(instance, providesImageManagerProvider.get());
    injectCommonFormatters(instance, providesCommonFormatterProvider.get());
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    // Presenter last: by the time it is resolved, every other field of this instance has been
    // assigned.
    injectPresenter(instance, providesOrderConfirmationPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay accessible from this package for this class to
   * compile.
   */
  public static void injectOverrideStrings(OrderConfirmationFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  /**
   * Same direct-assignment rule as the other inject methods; nothing checks imageManager for null.
   */
  public static void injectImageManager(OrderConfirmationFragment instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }

  public static void injectCommonFormatters(OrderConfirmationFragment instance, CommonFormatters commonFormatters) {
    instance.commonFormatters = commonFormatters;
  }

  public static void injectAlertMessageHelper(OrderConfirmationFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  /**
   * Static, so it can be called with any instance and value without building the injector; a null
   * presenter is stored as it is.
   */
  public static void injectPresenter(OrderConfirmationFragment instance, OrderConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }
}
