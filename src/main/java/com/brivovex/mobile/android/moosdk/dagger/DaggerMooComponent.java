/*
 * Builds and holds the SDK's object graph: four modules supply the factories, and this component
 * wires them once, at construction, into providers and members injectors. Most providers are
 * wrapped so that their object is made on the first request and reused for as long as the
 * component lives. Every screen injected from one component therefore shares the same managers,
 * services, analytics helpers and presenters. Each inject method hands a caller-created Android
 * object to its members injector, which fills that object's injected members from the shared
 * providers. Construction goes only through Builder, which requires an SdkModule and fills any
 * other module left unset with a default instance.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideButtonMembersInjector;
import com.calvetra.config.strings.ui.OverrideEditText;
import com.calvetra.config.strings.ui.OverrideEditTextMembersInjector;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.calvetra.config.strings.ui.OverrideTextViewMembersInjector;
import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.datacache.SharedPreferenceObjectCache;
import com.brivovex.mobile.android.moosdk.MooSdk;
import com.brivovex.mobile.android.moosdk.MooSdkMembersInjector;
import com.brivovex.mobile.android.moosdk.analytics.AddCreditCardAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.CartAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.ECashAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.HomeAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.ItemDetailAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.MenuAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.OrderHistoryAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.WalletAnalytics;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.brivovex.mobile.android.moosdk.services.ZuulService;
import com.brivovex.mobile.android.moosdk.ui.StartActivity;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivityMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragment;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbarMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.cart.CartFragment;
import com.brivovex.mobile.android.moosdk.ui.cart.CartFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenter;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.EstablishmentsViewHolder;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.EstablishmentsViewHolderMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManagerMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragment;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressFragment;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressPresenter;
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivity;
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivityMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragment;
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.home.HomePresenter;
import com.brivovex.mobile.android.moosdk.ui.menu.adapter.EstablishmentMenuAdapter;
import com.brivovex.mobile.android.moosdk.ui.menu.adapter.EstablishmentMenuAdapterMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.menu.fragment.EstablishmentMenuFragment;
import com.brivovex.mobile.android.moosdk.ui.menu.fragment.EstablishmentMenuFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenter;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragment;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationFragment;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment.OrderHistoryFragment;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment.OrderHistoryFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractor;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.AddCreditCardFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.AddCreditCardFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenter;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.SelectParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.SelectParkLocationFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractor;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialogMembersInjector;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.PriceCalculationHelper;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements MooComponent by storing one provider per injectable type and one members injector per
 * injectable class. All of these fields are assigned once in initialize and never reassigned, so
 * the graph is fixed after construction. Two components built from separate builders hold separate
 * single instances, even when they are given the same module objects.
 */
public final class DaggerMooComponent implements MooComponent {
  /**
   * Feeds OverrideStrings and the shared-preference object cache. Because it is wrapped in
   * DoubleCheck, the Context it returns is fetched from the SdkModule at most once for this
   * component.
   */
  private Provider<Context> providesContextProvider;
  private Provider<Resources> providesResourcesProvider;
  /**
   * This is the most widely shared dependency. The three Override view injectors, the MooSdk
   * injector, several services, the alert helper and most fragment injectors all receive this same
   * provider. All of them therefore see one OverrideStrings instance.
   */
  private Provider<OverrideStrings> providesOverrideStringsProvider;
  private MembersInjector<OverrideButton> overrideButtonMembersInjector;
  private MembersInjector<OverrideEditText> overrideEditTextMembersInjector;
  private MembersInjector<OverrideTextView> overrideTextViewMembersInjector;
  private Provider<MooSdkApplication> providesMooSdkApplicationProvider;
  /**
   * A single cached OkHttpClient.Builder is passed to every network service factory: bypass,
   * config, S3, Zuul, Fortress and stored values. They all receive the same builder object, so a
   * change made to it by one service can be seen by any other service that uses it later.
   */
  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  /**
   * Default Gson used by most services. FortressService is the exception and is given
   * fortressGsonProvider instead.
   */
  private Provider<Gson> gsonProvider;
  /**
   * This provider is not wrapped in DoubleCheck, unlike nearly every other provider here. Each get
   * calls the SdkModule's factory again, so whether callers share one configuration object depends
   * on what that module method returns.
   */
  private Provider<MooConfiguration> providesMooConfigurationProvider;
  private Provider<BypassService> providesBypassServiceProvider;
  private Provider<MooConfigService> providesMooConfigServiceProvider;
  private Provider<AmazonSimpleStorageService> providesAmazonSimpleStorageServiceProvider;
  private Provider<ConfigurationManager> providesConfigurationManagerProvider;
  private Provider<SharedPreferenceObjectCache>
      providesSharedPreferenceObjectCacheProvider;
  private Provider<SharedPreferences> providesSharedPreferencesProvider;
  private Provider<AnalyticEventTracker> providesAnalyticEventTrackerProvider;
  private Provider<AnalyticExtrasFactory> providesExtrasFactoryProvider;
  private Provider<ErrorAnalytics> providesErrorAnalyticsProvider;
  private Provider<CommonErrorManager> providesCommonErrorManagerProvider;
  private Provider<AlertMessageHelper> providesAlertMessageHelperProvider;
  private MembersInjector<MooSdk> mooSdkMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private Provider<CustomizationsHelper> providesCustomizationsHelperProvider;
  private Provider<MenuManager> providesMenuManagerProvider;
  private Provider<CommonFormatters> providesCommonFormatterProvider;
  private Provider<ModelTransformer> providesModelTransformerProvider;
  private Provider<ZuulService> providesZuulServiceProvider;
  private Provider<ZuulErrorMessageHelper> providesErrorMessageHelperProvider;
  /**
   * A second Gson, kept apart from gsonProvider and given only to FortressService. Fortress
   * serialization can therefore be configured without affecting the other services.
   */
  private Provider<Gson> fortressGsonProvider;
  private Provider<FortressService> providesFortressServiceProvider;
  private Provider<WalletManager> providesWalletManagerProvider;
  private Provider<EstablishmentManager> providesEstablishmentManagerProvider;
  private Provider<StoredValuesService> providesStoredValueServiceProvider;
  private Provider<OrderManager> providesOrderManagerProvider;
  private Provider<CartAnalytics> providesCartAnalyticsProvider;
  private Provider<CartPresenter> providesCartPresenterProvider;
  /**
   * This provider is also left unscoped. Each get goes back to the ViewModule, so the four
   * injectors that use it may each receive a different ViewHelper.
   */
  private Provider<ViewHelper> providesViewHelperProvider;
  private MembersInjector<CartFragment> cartFragmentMembersInjector;
  private Provider<HomeAnalytics> providesHomeAnalyticsProvider;
  private Provider<HomePresenter> providesHomePresenterProvider;
  private Provider<ImageManager> providesImageManagerProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private Provider<SelectParkLocationInteractor>
      providesSelectParkLocationInteractorProvider;
  private Provider<BrowseAnalytics> providesBrowseAnalyticsProvider;
  private Provider<SelectParkLocationPresenter> providesSelectParkLocationPresenterProvider;
  private MembersInjector<ParkLocationFragment> parkLocationFragmentMembersInjector;
  private MembersInjector<SelectParkLocationFragment>
      selectParkLocationFragmentMembersInjector;
  private Provider<SearchEstablishmentPresenter> providesSearchEstablishmentPresenterProvider;
  private Provider<SuggestedSearchTermsManager> providesSuggestedSearchTermsManagerProvider;
  private MembersInjector<SearchEstablishmentFragment>
      searchEstablishmentFragmentMembersInjector;
  private Provider<OrderConfirmationPresenter>
      providesOrderConfirmationPresenterProvider;
  private MembersInjector<OrderConfirmationFragment>
      orderConfirmationFragmentMembersInjector;
  private Provider<MenuAnalytics> providesMenuAnalyticsProvider;
  private Provider<MenuPresenter> providesEstablishmentMenuPresenterProvider;
  private MembersInjector<EstablishmentMenuFragment> establishmentMenuFragmentMembersInjector;
  private MembersInjector<EstablishmentsViewHolder> establishmentsViewHolderMembersInjector;
  private MembersInjector<SuggestedSearchTermsManager>
      suggestedSearchTermsManagerMembersInjector;
  private MembersInjector<EstablishmentMenuAdapter> establishmentMenuAdapterMembersInjector;
  private Provider<PriceCalculationHelper> providesPriceCalculationHelperProvider;
  private Provider<ItemDetailAnalytics> providesItemDetailAnalyticsProvider;
  private Provider<EstablishmentMenuItemDetailPresenter>
      providesEstablishmentMenuItemDetailPresenterProvider;
  private MembersInjector<EstablishmentMenuItemDetailFragment>
      establishmentMenuItemDetailFragmentMembersInjector;
  private MembersInjector<CartButtonBaseActivity> cartButtonBaseActivityMembersInjector;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private MembersInjector<BaseFragmentWithToolbar> baseFragmentWithToolbarMembersInjector;
  private MembersInjector<CustomizableDialog> customizableDialogMembersInjector;
  private Provider<OrderHistoryInteractor> providesOrderHistoryInteractorProvider;
  private Provider<OrderHistoryAnalytics> providesOrderHistoryAnalyticsProvider;
  /**
   * Holds the single OrderHistoryPresenter. The field is named provider… rather than provides…
   * like the other fields, and it is used under that name in initialize.
   */
  private Provider<OrderHistoryPresenter> providerOrderHistoryPresenterProvider;
  private MembersInjector<OrderHistoryFragment> orderHistoryFragmentMembersInjector;
  private Provider<AddCreditCardAnalytics> providesAddCardAnalyticsProvider;
  private Provider<AddCreditCardPresenter> providesAddCreditCardPresenterProvider;
  private MembersInjector<AddCreditCardFragment> addCreditCardFragmentMembersInjector;
  private Provider<WalletAnalytics> providesWalletAnalyticsProvider;
  private Provider<SavedPaymentMethodsPresenter>
      providesSavedPaymentMethodsPresenterProvider;
  private MembersInjector<SavedPaymentMethodsFragment>
      savedPaymentMethodsFragmentMembersInjector;
  private Provider<ECashAnalytics> providesECashAnalyticsProvider;
  private Provider<FortressPresenter> providesFortressPresenterProvider;
  private MembersInjector<FortressFragment> fortressFragmentMembersInjector;

  /**
   * Private, so the component can only be made through Builder.build. That path guarantees all
   * four modules are non-null before initialize reads them. The assert runs only when the JVM has
   * assertions enabled, so a null builder would otherwise fail inside initialize with a
   * NullPointerException.
   */
  private DaggerMooComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call. Modules set on one builder do not carry over to another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the whole graph in dependency order. Each factory create call captures the current value
   * of the provider fields it is passed, not the field itself. If a provider were assigned after a
   * factory that uses it, that factory would hold null and fail when first asked for a value. New
   * bindings must be placed below everything they depend on. Nothing here creates an actual
   * object; objects appear only when a provider's get is first called, usually during an inject
   * call.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps a factory so the first get creates the value and every later get
    // returns that same value. This is the pattern used for every cached binding below.
    this.providesContextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.sdkModule));

    this.providesResourcesProvider =
        dagger.internal.DoubleCheck.provider(ResourcesFactory.create(builder.sdkModule));

    // Depends on both Context and Resources, so it must come after both of them. It has to be
    // built before the three view injectors and every other binding that reads override strings.
    this.providesOverrideStringsProvider =
        dagger.internal.DoubleCheck.provider(
            OverrideStringsFactory.create(
                builder.sdkModule, providesContextProvider, providesResourcesProvider));

    // OverrideButton, OverrideEditText and OverrideTextView each get their own injector. All three
    // draw from the one cached OverrideStrings provider.
    this.overrideButtonMembersInjector =
        OverrideButtonMembersInjector.create(providesOverrideStringsProvider);

    this.overrideEditTextMembersInjector =
        OverrideEditTextMembersInjector.create(providesOverrideStringsProvider);

    this.overrideTextViewMembersInjector =
        OverrideTextViewMembersInjector.create(providesOverrideStringsProvider);

    // Cached MooSdkApplication. It feeds analytics, Zuul, the wallet and order managers, the
    // suggested-terms injector and several fragments.
    this.providesMooSdkApplicationProvider =
        dagger.internal.DoubleCheck.provider(MooSdkApplicationFactory.create(builder.sdkModule));

    // Comes from NetworkModule, which build creates with new NetworkModule() when none was
    // supplied.
    this.okHttpClientBuilderProvider =
        dagger.internal.DoubleCheck.provider(OkHttpClientBuilderFactory.create(builder.networkModule));

    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.networkModule));

    // No DoubleCheck wrapper here, so every service that calls get on it triggers a fresh call
    // into SdkModule.
    this.providesMooConfigurationProvider = MooConfigurationFactory.create(builder.sdkModule);

    // BypassService needs the HTTP builder, Gson, configuration and override strings. All four
    // providers are assigned above this point. The wallet, establishment and order managers depend
    // on this service.
    this.providesBypassServiceProvider =
        dagger.internal.DoubleCheck.provider(
            BypassServiceFactory.create(
                builder.networkModule,
                okHttpClientBuilderProvider,
                gsonProvider,
                providesMooConfigurationProvider,
                providesOverrideStringsProvider));

    this.providesMooConfigServiceProvider =
        dagger.internal.DoubleCheck.provider(
            MooConfigServiceFactory.create(
                builder.networkModule,
                okHttpClientBuilderProvider,
                gsonProvider,
                providesMooConfigurationProvider));

    // This S3 service backs the menu manager, the park-location interactor and the
    // suggested-search-terms injector, so it must precede all three.
    this.providesAmazonSimpleStorageServiceProvider =
        dagger.internal.DoubleCheck.provider(
            AmazonSimpleStorageServiceFactory.create(
                builder.networkModule, okHttpClientBuilderProvider, gsonProvider));

    // Built before ConfigurationManager even though its field is declared after it.
    // ConfigurationManager's factory takes this cache provider and would capture null if the order
    // were swapped.
    this.providesSharedPreferenceObjectCacheProvider =
        dagger.internal.DoubleCheck.provider(
            SharedPreferenceObjectCacheFactory.create(builder.sdkModule, providesContextProvider));

    this.providesConfigurationManagerProvider =
        dagger.internal.DoubleCheck.provider(
            ConfigurationManagerFactory.create(
                builder.sdkModule, providesSharedPreferenceObjectCacheProvider));

    // Obtained from SdkModule with no Context argument. It is a separate binding from the object
    // cache above, and the analytics tracker and wallet manager read this instance.
    this.providesSharedPreferencesProvider =
        dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(builder.sdkModule));

    // The one event tracker behind every analytics helper below. Error, cart, home, browse, menu,
    // item-detail, order-history, add-card, wallet and e-cash analytics all log through the same
    // cached tracker. The order-confirmation presenter also uses it directly.
    this.providesAnalyticEventTrackerProvider =
        dagger.internal.DoubleCheck.provider(
            AnalyticEventTrackerFactory.create(
                builder.analyticsModule,
                providesMooSdkApplicationProvider,
                providesSharedPreferencesProvider));

    this.providesExtrasFactoryProvider =
        dagger.internal.DoubleCheck.provider(AnalyticExtrasFactoryFactory.create(builder.analyticsModule));

    // Built before CommonErrorManager, which takes it as its only dependency. The menu presenter
    // also receives it directly.
    this.providesErrorAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            ErrorAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    this.providesCommonErrorManagerProvider =
        dagger.internal.DoubleCheck.provider(
            CommonErrorManagerFactory.create(builder.viewModule, providesErrorAnalyticsProvider));

    this.providesAlertMessageHelperProvider =
        dagger.internal.DoubleCheck.provider(
            AlertMessageHelperFactory.create(builder.viewModule, providesOverrideStringsProvider));

    // Collects the nine providers the SDK entry object needs. None of them is resolved until
    // inject(MooSdk) runs injectMembers. At that point the cached objects such as services and the
    // configuration manager are created if they do not exist yet.
    this.mooSdkMembersInjector =
        MooSdkMembersInjector.create(
            providesMooSdkApplicationProvider,
            providesBypassServiceProvider,
            providesOverrideStringsProvider,
            providesMooConfigServiceProvider,
            providesAmazonSimpleStorageServiceProvider,
            providesConfigurationManagerProvider,
            providesSharedPreferenceObjectCacheProvider,
            providesCommonErrorManagerProvider,
            providesAlertMessageHelperProvider);

    // BaseFragment receives only the alert helper and common error manager. The concrete fragment
    // injectors below repeat these two providers at the start of their argument lists.
    this.baseFragmentMembersInjector =
        BaseFragmentMembersInjector.create(
            providesAlertMessageHelperProvider, providesCommonErrorManagerProvider);

    // Reads the unscoped configuration provider once, on its first get. After that, the cached
    // helper keeps whatever configuration it was given.
    this.providesCustomizationsHelperProvider =
        dagger.internal.DoubleCheck.provider(
            CustomizationsHelperFactory.create(builder.viewModule, providesMooConfigurationProvider));

    this.providesMenuManagerProvider =
        dagger.internal.DoubleCheck.provider(
            MenuManagerFactory.create(builder.viewModule, providesAmazonSimpleStorageServiceProvider));

    this.providesCommonFormatterProvider =
        dagger.internal.DoubleCheck.provider(CommonFormatterFactory.create(builder.viewModule));

    // Requires the common formatter provider assigned just above it. The order manager and the
    // cart fragment use this same transformer.
    this.providesModelTransformerProvider =
        dagger.internal.DoubleCheck.provider(
            ModelTransformerFactory.create(builder.viewModule, providesCommonFormatterProvider));

    // Zuul, unlike the other services, is given the application instead of the configuration. It
    // reuses the shared HTTP builder and default Gson.
    this.providesZuulServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ZuulServiceFactory.create(
                builder.networkModule,
                okHttpClientBuilderProvider,
                gsonProvider,
                providesMooSdkApplicationProvider,
                providesOverrideStringsProvider));

    this.providesErrorMessageHelperProvider =
        dagger.internal.DoubleCheck.provider(ErrorMessageHelperFactory.create(builder.viewModule));

    this.fortressGsonProvider = dagger.internal.DoubleCheck.provider(FortressGsonFactory.create(builder.networkModule));

    // Uses the separate Fortress Gson. It must come after fortressGsonProvider and before the
    // wallet manager, which takes this service.
    this.providesFortressServiceProvider =
        dagger.internal.DoubleCheck.provider(
            FortressServiceFactory.create(
                builder.networkModule, okHttpClientBuilderProvider, fortressGsonProvider));

    // The wallet manager ties together bypass, Zuul and Fortress services, shared preferences,
    // error handling and customizations. It must exist before the order manager and the cart,
    // add-card, saved-payment and Fortress presenters, all of which take it.
    this.providesWalletManagerProvider =
        dagger.internal.DoubleCheck.provider(
            WalletManagerFactory.create(
                builder.viewModule,
                providesBypassServiceProvider,
                providesZuulServiceProvider,
                providesMooSdkApplicationProvider,
                providesCommonErrorManagerProvider,
                providesSharedPreferencesProvider,
                providesErrorMessageHelperProvider,
                providesFortressServiceProvider,
                providesCustomizationsHelperProvider));

    this.providesEstablishmentManagerProvider =
        dagger.internal.DoubleCheck.provider(
            EstablishmentManagerFactory.create(builder.viewModule, providesBypassServiceProvider));

    // Assigned here rather than with the other services because its first consumer is the order
    // manager, which comes next.
    this.providesStoredValueServiceProvider =
        dagger.internal.DoubleCheck.provider(
            StoredValueServiceFactory.create(
                builder.networkModule,
                okHttpClientBuilderProvider,
                gsonProvider,
                providesOverrideStringsProvider,
                providesMooConfigurationProvider));

    // Has the widest fan-in of any binding, with eleven providers. The cart, home, search,
    // confirmation, menu, item-detail, order-history, add-card and saved-payment presenters all
    // take it. So do both cart-button activity injectors. Because the provider is cached, all of
    // them share one OrderManager and see the same order state.
    this.providesOrderManagerProvider =
        dagger.internal.DoubleCheck.provider(
            OrderManagerFactory.create(
                builder.viewModule,
                providesBypassServiceProvider,
                providesModelTransformerProvider,
                providesWalletManagerProvider,
                providesMooSdkApplicationProvider,
                providesEstablishmentManagerProvider,
                providesMenuManagerProvider,
                providesCommonErrorManagerProvider,
                providesErrorMessageHelperProvider,
                providesCustomizationsHelperProvider,
                providesStoredValueServiceProvider,
                providesCommonFormatterProvider));

    this.providesCartAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            CartAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    // Presenters are cached too. Every CartFragment injected from this component receives the same
    // CartPresenter instance, not a new one per fragment.
    this.providesCartPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            CartPresenterFactory.create(
                builder.viewModule,
                providesMenuManagerProvider,
                providesOrderManagerProvider,
                providesWalletManagerProvider,
                providesCartAnalyticsProvider,
                providesCustomizationsHelperProvider));

    // Unscoped, like the configuration provider. Each injector that asks for a ViewHelper goes
    // through the ViewModule again.
    this.providesViewHelperProvider = ViewHelperFactory.create(builder.viewModule);

    // CartFragment's injector lists ten providers. Its order matches the members injector's create
    // signature, so inserting a dependency means changing both together.
    this.cartFragmentMembersInjector =
        CartFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesCartPresenterProvider,
            providesCommonFormatterProvider,
            providesModelTransformerProvider,
            providesMooSdkApplicationProvider,
            providesErrorMessageHelperProvider,
            providesViewHelperProvider);

    this.providesHomeAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            HomeAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    this.providesHomePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            HomePresenterFactory.create(
                builder.viewModule,
                providesOrderManagerProvider,
                providesHomeAnalyticsProvider,
                providesCommonFormatterProvider,
                providesCustomizationsHelperProvider,
                providesOverrideStringsProvider));

    // Cached ImageManager shared by the home, search, confirmation and item-detail fragments, the
    // menu adapter and the customizable dialog.
    this.providesImageManagerProvider =
        dagger.internal.DoubleCheck.provider(ImageManagerFactory.create(builder.viewModule));

    this.homeFragmentMembersInjector =
        HomeFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesHomePresenterProvider,
            providesCommonFormatterProvider,
            providesViewHelperProvider,
            providesImageManagerProvider);

    this.providesSelectParkLocationInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            SelectParkLocationInteractorFactory.create(
                builder.viewModule, providesAmazonSimpleStorageServiceProvider));

    this.providesBrowseAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            BrowseAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    // One SelectParkLocationPresenter feeds both ParkLocationFragment and
    // SelectParkLocationFragment. Any state it holds is visible to both screens.
    this.providesSelectParkLocationPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            SelectParkLocationPresenterFactory.create(
                builder.viewModule,
                providesSelectParkLocationInteractorProvider,
                providesBrowseAnalyticsProvider,
                providesCustomizationsHelperProvider,
                providesOverrideStringsProvider));

    this.parkLocationFragmentMembersInjector =
        ParkLocationFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesSelectParkLocationPresenterProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider);

    this.selectParkLocationFragmentMembersInjector =
        SelectParkLocationFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesSelectParkLocationPresenterProvider);

    // The cached search presenter goes to SearchEstablishmentFragment and also to every
    // EstablishmentsViewHolder. Each row therefore talks to the same presenter as the fragment.
    this.providesSearchEstablishmentPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            SearchEstablishmentPresenterFactory.create(
                builder.viewModule,
                providesEstablishmentManagerProvider,
                providesBrowseAnalyticsProvider,
                providesOrderManagerProvider,
                providesCustomizationsHelperProvider,
                providesCommonErrorManagerProvider,
                providesOverrideStringsProvider));

    // This provider supplies the fragment's SuggestedSearchTermsManager.
    // inject(SuggestedSearchTermsManager) works separately, filling the S3 service and application
    // members of whatever instance the caller passes in.
    this.providesSuggestedSearchTermsManagerProvider =
        dagger.internal.DoubleCheck.provider(SuggestedSearchTermsManagerFactory.create(builder.viewModule));

    this.searchEstablishmentFragmentMembersInjector =
        SearchEstablishmentFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesSearchEstablishmentPresenterProvider,
            providesSuggestedSearchTermsManagerProvider,
            providesImageManagerProvider);

    // Unlike most screens, this presenter takes the raw event tracker and extras factory rather
    // than a dedicated analytics helper.
    this.providesOrderConfirmationPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            OrderConfirmationPresenterFactory.create(
                builder.viewModule,
                providesOrderManagerProvider,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider,
                providesCustomizationsHelperProvider,
                providesEstablishmentManagerProvider));

    this.orderConfirmationFragmentMembersInjector =
        OrderConfirmationFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesOrderConfirmationPresenterProvider,
            providesCommonFormatterProvider,
            providesImageManagerProvider);

    this.providesMenuAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            MenuAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    // The menu presenter is stored in providesEstablishmentMenuPresenterProvider but typed as
    // MenuPresenter. It receives both menu analytics and error analytics directly.
    this.providesEstablishmentMenuPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            EstablishmentMenuPresenterFactory.create(
                builder.viewModule,
                providesMenuManagerProvider,
                providesEstablishmentManagerProvider,
                providesMenuAnalyticsProvider,
                providesErrorAnalyticsProvider,
                providesOrderManagerProvider,
                providesCommonErrorManagerProvider));

    this.establishmentMenuFragmentMembersInjector =
        EstablishmentMenuFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesEstablishmentMenuPresenterProvider);

    // These three injectors serve a view holder, a manager and an adapter rather than screens, so
    // they carry only two dependencies each.
    this.establishmentsViewHolderMembersInjector =
        EstablishmentsViewHolderMembersInjector.create(
            providesSearchEstablishmentPresenterProvider, providesCustomizationsHelperProvider);

    this.suggestedSearchTermsManagerMembersInjector =
        SuggestedSearchTermsManagerMembersInjector.create(
            providesAmazonSimpleStorageServiceProvider, providesMooSdkApplicationProvider);

    this.establishmentMenuAdapterMembersInjector =
        EstablishmentMenuAdapterMembersInjector.create(
            providesCommonFormatterProvider, providesImageManagerProvider);

    // Shares the formatter with the model transformer. The only consumer assigned below is the
    // item-detail presenter.
    this.providesPriceCalculationHelperProvider =
        dagger.internal.DoubleCheck.provider(
            PriceCalculationHelperFactory.create(builder.viewModule, providesCommonFormatterProvider));

    this.providesItemDetailAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            ItemDetailAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    this.providesEstablishmentMenuItemDetailPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            EstablishmentMenuItemDetailPresenterFactory.create(
                builder.viewModule,
                providesOrderManagerProvider,
                providesPriceCalculationHelperProvider,
                providesItemDetailAnalyticsProvider,
                providesCustomizationsHelperProvider));

    this.establishmentMenuItemDetailFragmentMembersInjector =
        EstablishmentMenuItemDetailFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesCommonFormatterProvider,
            providesEstablishmentMenuItemDetailPresenterProvider,
            providesImageManagerProvider,
            providesViewHelperProvider);

    // CartButtonBaseActivity and HomeActivity are wired with the same four providers, in the same
    // order. Both see the unscoped configuration and the shared order manager.
    this.cartButtonBaseActivityMembersInjector =
        CartButtonBaseActivityMembersInjector.create(
            providesMooConfigurationProvider,
            providesCommonFormatterProvider,
            providesOrderManagerProvider,
            providesOverrideStringsProvider);

    this.homeActivityMembersInjector =
        HomeActivityMembersInjector.create(
            providesMooConfigurationProvider,
            providesCommonFormatterProvider,
            providesOrderManagerProvider,
            providesOverrideStringsProvider);

    this.baseFragmentWithToolbarMembersInjector =
        BaseFragmentWithToolbarMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider);

    // The dialog's members are filled from the cached image manager, application and override
    // strings.
    this.customizableDialogMembersInjector =
        CustomizableDialogMembersInjector.create(
            providesImageManagerProvider,
            providesMooSdkApplicationProvider,
            providesOverrideStringsProvider);

    // Takes no other provider, so its position only needs to be ahead of the order-history
    // presenter.
    this.providesOrderHistoryInteractorProvider =
        dagger.internal.DoubleCheck.provider(OrderHistoryInteractorFactory.create(builder.viewModule));

    this.providesOrderHistoryAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            OrderHistoryAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    // Depends on the interactor and analytics assigned just above, plus the shared order manager.
    this.providerOrderHistoryPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            OrderHistoryPresenterFactory.create(
                builder.viewModule,
                providesOrderHistoryInteractorProvider,
                providesOrderManagerProvider,
                providesOrderHistoryAnalyticsProvider));

    this.orderHistoryFragmentMembersInjector =
        OrderHistoryFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providerOrderHistoryPresenterProvider,
            providesCommonFormatterProvider);

    this.providesAddCardAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            AddCardAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    // The add-card and saved-payment presenters both pair the shared wallet and order managers
    // with their own analytics helper.
    this.providesAddCreditCardPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            AddCreditCardPresenterFactory.create(
                builder.viewModule,
                providesWalletManagerProvider,
                providesOrderManagerProvider,
                providesAddCardAnalyticsProvider));

    this.addCreditCardFragmentMembersInjector =
        AddCreditCardFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesAddCreditCardPresenterProvider,
            providesErrorMessageHelperProvider,
            providesViewHelperProvider);

    this.providesWalletAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            WalletAnalyticsFactory.create(
                builder.analyticsModule,
                providesAnalyticEventTrackerProvider,
                providesExtrasFactoryProvider));

    this.providesSavedPaymentMethodsPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            SavedPaymentMethodsPresenterFactory.create(
                builder.viewModule,
                providesWalletManagerProvider,
                providesOrderManagerProvider,
                providesWalletAnalyticsProvider));

    this.savedPaymentMethodsFragmentMembersInjector =
        SavedPaymentMethodsFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesSavedPaymentMethodsPresenterProvider);

    // The only analytics helper built without the extras factory; it receives just the event
    // tracker.
    this.providesECashAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            ECashAnalyticsFactory.create(builder.analyticsModule, providesAnalyticEventTrackerProvider));

    // Last presenter in the graph. It needs the wallet manager, e-cash analytics and the unscoped
    // configuration, all assigned earlier.
    this.providesFortressPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            FortressPresenterFactory.create(
                builder.viewModule,
                providesWalletManagerProvider,
                providesECashAnalyticsProvider,
                providesMooConfigurationProvider));

    // Final assignment in initialize. After this every field is non-null and all inject methods
    // are ready for use.
    this.fortressFragmentMembersInjector =
        FortressFragmentMembersInjector.create(
            providesAlertMessageHelperProvider,
            providesCommonErrorManagerProvider,
            providesCustomizationsHelperProvider,
            providesOverrideStringsProvider,
            providesFortressPresenterProvider);
  }

  /**
   * Each inject override forwards to the members injector built for that exact type. The static
   * type at the call site decides which injector runs. A subclass instance passed through a
   * parameter declared as a base type receives only the base type's members.
   */
  @Override
  public void inject(OverrideButton view) {
    overrideButtonMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(OverrideEditText view) {
    overrideEditTextMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(OverrideTextView view) {
    overrideTextViewMembersInjector.injectMembers(view);
  }

  /**
   * Filling MooSdk is often the first call that touches the network and configuration bindings. It
   * creates their cached instances if they do not exist yet.
   */
  @Override
  public void inject(MooSdk mooSdk) {
    mooSdkMembersInjector.injectMembers(mooSdk);
  }

  /**
   * Fills only the two members BaseFragment declares, the alert helper and the common error
   * manager.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    cartFragmentMembersInjector.injectMembers(cartFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(ParkLocationFragment parkLocationFragment) {
    parkLocationFragmentMembersInjector.injectMembers(parkLocationFragment);
  }

  @Override
  public void inject(SelectParkLocationFragment selectParkLocationFragment) {
    selectParkLocationFragmentMembersInjector.injectMembers(selectParkLocationFragment);
  }

  @Override
  public void inject(SearchEstablishmentFragment searchEstablishmentFragment) {
    searchEstablishmentFragmentMembersInjector.injectMembers(searchEstablishmentFragment);
  }

  @Override
  public void inject(OrderConfirmationFragment orderConfirmationFragment) {
    orderConfirmationFragmentMembersInjector.injectMembers(orderConfirmationFragment);
  }

  @Override
  public void inject(EstablishmentMenuFragment establishmentMenuFragment) {
    establishmentMenuFragmentMembersInjector.injectMembers(establishmentMenuFragment);
  }

  @Override
  public void inject(EstablishmentsViewHolder establishmentViewHolder) {
    establishmentsViewHolderMembersInjector.injectMembers(establishmentViewHolder);
  }

  /**
   * Fills the S3 service and application members of an instance the caller already holds. It works
   * independently of the cached instance from providesSuggestedSearchTermsManagerProvider.
   */
  @Override
  public void inject(SuggestedSearchTermsManager
      suggestedSearchTermsManager) {
    suggestedSearchTermsManagerMembersInjector.injectMembers(suggestedSearchTermsManager);
  }

  @Override
  public void inject(EstablishmentMenuAdapter establishmentMenuAdapter) {
    establishmentMenuAdapterMembersInjector.injectMembers(establishmentMenuAdapter);
  }

  @Override
  public void inject(EstablishmentMenuItemDetailFragment establishmentMenuItemDetailFragment) {
    establishmentMenuItemDetailFragmentMembersInjector.injectMembers(
        establishmentMenuItemDetailFragment);
  }

  @Override
  public void inject(CartButtonBaseActivity cartButtonBaseActivity) {
    cartButtonBaseActivityMembersInjector.injectMembers(cartButtonBaseActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(BaseFragmentWithToolbar baseFragmentWithToolbar) {
    baseFragmentWithToolbarMembersInjector.injectMembers(baseFragmentWithToolbar);
  }

  @Override
  public void inject(CustomizableDialog customizableDialog) {
    customizableDialogMembersInjector.injectMembers(customizableDialog);
  }

  @Override
  public void inject(OrderHistoryFragment orderHistoryFragment) {
    orderHistoryFragmentMembersInjector.injectMembers(orderHistoryFragment);
  }

  @Override
  public void inject(AddCreditCardFragment addCreditCardFragment) {
    addCreditCardFragmentMembersInjector.injectMembers(addCreditCardFragment);
  }

  @Override
  public void inject(SavedPaymentMethodsFragment savedPaymentMethodsFragment) {
    savedPaymentMethodsFragmentMembersInjector.injectMembers(savedPaymentMethodsFragment);
  }

  @Override
  public void inject(FortressFragment fortressFragment) {
    fortressFragmentMembersInjector.injectMembers(fortressFragment);
  }

  /**
   * StartActivity is accepted but uses the library's no-op injector, so nothing is set on it.
   */
  @Override
  public void inject(StartActivity startActivity) {
    dagger.internal.MembersInjectors.noOp().injectMembers(startActivity);
  }

  /**
   * Same no-op path. SharedPreferences passed here is left unchanged.
   */
  @Override
  public void inject(SharedPreferences sharedPreferences) {
    dagger.internal.MembersInjectors.noOp().injectMembers(sharedPreferences);
  }

  /**
   * Collects the four modules before construction. Each setter returns the builder for chaining,
   * and a later call to the same setter replaces the earlier module.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ViewModule viewModule;

    private SdkModule sdkModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * SdkModule is checked first and has no default, so forgetting it fails immediately with
     * IllegalStateException. The other three modules are filled with new default instances only
     * when still null. build can be called more than once, but each call yields a separate
     * component with its own cached objects.
     */
    public MooComponent build() {
      if (sdkModule == null) {
        // The message uses the module's canonical class name, making the missing dependency clear
        // in the exception.
        throw new IllegalStateException(SdkModule.class.getCanonicalName() + " must be set");
      }
      // A default is created only when no module was supplied. This write stays in the builder, so
      // a second build call reuses the same default module object.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      return new DaggerMooComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null. That makes it impossible to clear a module
     * by passing null and then rely on the default that build would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = dagger.internal.Preconditions.checkNotNull(viewModule);
      return this;
    }

    /**
     * This is the required module. Calling this setter before build is the only way to avoid the
     * IllegalStateException there.
     */
    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = dagger.internal.Preconditions.checkNotNull(sdkModule);
      return this;
    }

    /**
     * Optional; when it is omitted, build supplies new AnalyticsModule(), and that module then
     * feeds every analytics binding.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = dagger.internal.Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
