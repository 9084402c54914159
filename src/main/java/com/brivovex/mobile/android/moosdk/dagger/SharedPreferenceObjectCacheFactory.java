package com.brivovex.mobile.android.moosdk.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import com.brivovex.mobile.android.moosdk.MooSdk;
import com.brivovex.mobile.android.moosdk.MooSdkMembersInjector;
import com.brivovex.mobile.android.moosdk.R;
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
import com.brivovex.mobile.android.moosdk.analytics.impl.AddCreditCardAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.AnalyticEventTrackerImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.AnalyticExtrasFactoryImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.BrowseAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.CartAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.ECashAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.ErrorAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.HomeAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.ItemDetailAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.MenuAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.OrderHistoryAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.WalletAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.dagger.adapter.DoubleTypeAdapter;
import com.brivovex.mobile.android.moosdk.dagger.adapter.IntegerTypeAdapter;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.managers.impl.EstablishmentManagerImpl;
import com.brivovex.mobile.android.moosdk.managers.impl.MenuManagerImpl;
import com.brivovex.mobile.android.moosdk.managers.impl.WalletManagerImpl;
import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocationsTypeAdapter;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.brivovex.mobile.android.moosdk.services.UserAgentProvider;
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
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.EstablishmentsViewHolder;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.EstablishmentsViewHolderMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManagerMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragment;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressFragment;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressPresenter;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivity;
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivityMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragment;
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.home.HomePresenter;
import com.brivovex.mobile.android.moosdk.ui.home.HomePresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.menu.adapter.EstablishmentMenuAdapter;
import com.brivovex.mobile.android.moosdk.ui.menu.adapter.EstablishmentMenuAdapterMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.menu.fragment.EstablishmentMenuFragment;
import com.brivovex.mobile.android.moosdk.ui.menu.fragment.EstablishmentMenuFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenter;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragment;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenter;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationFragment;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment.OrderHistoryFragment;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment.OrderHistoryFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractor;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractorImpl;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.payments.AddCreditCardFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.AddCreditCardFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.SelectParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.SelectParkLocationFragmentMembersInjector;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractor;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractorImpl;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenterImpl;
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
import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideButtonMembersInjector;
import com.calvetra.config.strings.ui.OverrideEditText;
import com.calvetra.config.strings.ui.OverrideEditTextMembersInjector;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.calvetra.config.strings.ui.OverrideTextViewMembersInjector;
import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.configurationmanager.impl.ConfigurationManagerImpl;
import com.calvetra.datacache.ObjectCacheStore;
import com.calvetra.datacache.SharedPreferenceObjectCache;
import com.calvetra.datacache.serializer.gson.GsonSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written as the Dagger compiler would for SdkModule.providesSharedPreferenceObjectCache() (the processor does not run on this tree). */
public final class SharedPreferenceObjectCacheFactory implements Factory<SharedPreferenceObjectCache> {
  private final SdkModule module;
  private final Provider<Context> providesContextProvider;

  public SharedPreferenceObjectCacheFactory(SdkModule module, Provider<Context> providesContextProvider) {
    this.module = module;
    this.providesContextProvider = providesContextProvider;
  }

  @Override
  public SharedPreferenceObjectCache get() {
    return Preconditions.checkNotNull(
        module.providesSharedPreferenceObjectCache(providesContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferenceObjectCache> create(SdkModule module, Provider<Context> providesContextProvider) {
    return new SharedPreferenceObjectCacheFactory(module, providesContextProvider);
  }
}
