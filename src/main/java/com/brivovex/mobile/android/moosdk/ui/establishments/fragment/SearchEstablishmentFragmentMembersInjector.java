/*
 * Fills a SearchEstablishmentFragment's fields from seven providers. injectMembers first writes
 * the four base-fragment fields through BaseFragmentMembersInjector and
 * BaseFragmentWithToolbarMembersInjector, then the fragment's own six fields through the static
 * methods below. Three types are injected twice: the alert-message helper, the customizations
 * helper and the override strings. Each goes once into a base-class field and once into a fragment
 * field, with its own get() call. The presenter, suggested-search-terms manager and image manager
 * providers each feed a single fragment field.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.fragment;

import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.calvetra.config.strings.OverrideStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of SearchEstablishmentFragment and its superclasses (the processor does not run on this tree). */
public final class SearchEstablishmentFragmentMembersInjector implements MembersInjector<SearchEstablishmentFragment> {
  private final Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  /**
   * Used only for a base-class field. No fragment-level field is filled from this provider.
   */
  private final Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private final Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private final Provider<OverrideStrings> providesOverrideStringsProvider;
  private final Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider;
  private final Provider<SuggestedSearchTermsManager> providesSuggestedSearchTermsManagerProvider;
  private final Provider<ImageManager> providesImageManagerProvider;

  /**
   * Parameters list the four types used by the base classes first, then the three used only by the
   * fragment. create mirrors this order, and nothing is fetched here.
   */
  public SearchEstablishmentFragmentMembersInjector(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider, Provider<SuggestedSearchTermsManager> providesSuggestedSearchTermsManagerProvider, Provider<ImageManager> providesImageManagerProvider) {
    this.providesAlertMessageHelperProvider = providesAlertMessageHelperProvider;
    this.providesCommonErrorManagerProvider = providesCommonErrorManagerProvider;
    this.providesCustomizationsHelperProvider = providesCustomizationsHelperProvider;
    this.providesOverrideStringsProvider = providesOverrideStringsProvider;
    this.providesSearchEstablishmentPresenterProvider = providesSearchEstablishmentPresenterProvider;
    this.providesSuggestedSearchTermsManagerProvider = providesSuggestedSearchTermsManagerProvider;
    this.providesImageManagerProvider = providesImageManagerProvider;
  }

  public static MembersInjector<SearchEstablishmentFragment> create(Provider<AlertMessageHelper> providesAlertMessageHelperProvider, Provider<CommonErrorManager> providesCommonErrorManagerProvider, Provider<CustomizationsHelper> providesCustomizationsHelperProvider, Provider<OverrideStrings> providesOverrideStringsProvider, Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider, Provider<SuggestedSearchTermsManager> providesSuggestedSearchTermsManagerProvider, Provider<ImageManager> providesImageManagerProvider) {
    return new SearchEstablishmentFragmentMembersInjector(providesAlertMessageHelperProvider, providesCommonErrorManagerProvider, providesCustomizationsHelperProvider, providesOverrideStringsProvider, providesSearchEstablishmentPresenterProvider, providesSuggestedSearchTermsManagerProvider, providesImageManagerProvider);
  }

  @Override
  public void injectMembers(SearchEstablishmentFragment instance) {
    // Thrown before any provider is touched, so injecting null has no side effects on the
    // providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written before the fragment's own fields. A fragment field of the same
    // type is filled from a second get() call, not copied from the base-class field.
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector.injectCommonErrorManager(instance, providesCommonErrorManagerProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector.injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // This is the second request to the alert-message provider in this pass. If the provider hands
    // out a new object per call, this field and BaseFragment's field end up as two separate
    // helpers; if it returns one shared object, both point to it.
    injectAlertMessageHelper(instance, providesAlertMessageHelperProvider.get());
    injectPresenter(instance, providesSearchEstablishmentPresenterProvider.get());
    injectImageManager(instance, providesImageManagerProvider.get());
    // This is the second get() on the override-strings provider; the first one filled the toolbar
    // base-class field.
    injectOverrideStrings(instance, providesOverrideStringsProvider.get());
    // This is the second get() on the customizations provider, likewise paired with the toolbar
    // base-class field above.
    injectCustomizationsHelper(instance, providesCustomizationsHelperProvider.get());
    // The suggested-search-terms manager is fetched and set last. It is the only value in this
    // pass that nothing else shares.
    injectSearchTermManager(instance, providesSuggestedSearchTermsManagerProvider.get());
  }

  public static void injectAlertMessageHelper(SearchEstablishmentFragment instance, AlertMessageHelper alertMessageHelper) {
    instance.alertMessageHelper = alertMessageHelper;
  }

  public static void injectPresenter(SearchEstablishmentFragment instance, SearchEstablishmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageManager(SearchEstablishmentFragment instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }

  public static void injectOverrideStrings(SearchEstablishmentFragment instance, OverrideStrings overrideStrings) {
    instance.overrideStrings = overrideStrings;
  }

  public static void injectCustomizationsHelper(SearchEstablishmentFragment instance, CustomizationsHelper customizationsHelper) {
    instance.customizationsHelper = customizationsHelper;
  }

  /**
   * Named for the field searchTermManager rather than for the type. Like the other static methods
   * here, it assigns without a null check.
   */
  public static void injectSearchTermManager(SearchEstablishmentFragment instance, SuggestedSearchTermsManager searchTermManager) {
    instance.searchTermManager = searchTermManager;
  }
}
