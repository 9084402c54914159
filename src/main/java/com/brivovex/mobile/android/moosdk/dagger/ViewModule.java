/*
 * Tells Dagger how to build the SDK's screen presenters and the managers and helpers behind them,
 * each provider creating a new object from its parameters. Dagger resolves every parameter by type
 * from the component graph. Managers and helpers come from providers in this module. Services,
 * analytics classes, configuration, OverrideStrings, SharedPreferences and MooSdkApplication are
 * not bound here and must be bound elsewhere in the graph, or the component fails to compile. No
 * provider carries a scope annotation, so each injection point gets its own new instance of
 * everything below it in the chain.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.SharedPreferences;

import com.calvetra.config.strings.OverrideStrings;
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
import com.brivovex.mobile.android.moosdk.managers.impl.EstablishmentManagerImpl;
import com.brivovex.mobile.android.moosdk.managers.impl.MenuManagerImpl;
import com.brivovex.mobile.android.moosdk.managers.impl.WalletManagerImpl;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.brivovex.mobile.android.moosdk.services.ZuulService;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenter;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressPresenter;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.home.HomePresenter;
import com.brivovex.mobile.android.moosdk.ui.home.HomePresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenter;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenter;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractor;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractorImpl;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.AddCreditCardPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenterImpl;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractor;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractorImpl;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenterImpl;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.PriceCalculationHelper;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger matches these methods by return type, not by name, and a type may be bound only once per
 * component, so a second provider for a type bound here makes the graph fail to compile.
 */
@Module
public class ViewModule {

    /**
     * Binds the EstablishmentManager interface to EstablishmentManagerImpl. Because the binding is
     * unscoped, SearchEstablishmentPresenter, MenuPresenter, OrderConfirmationPresenter and every
     * OrderManager each receive a separate instance.
     */
    @Provides
    final EstablishmentManager providesEstablishmentManager(BypassService bypassService) {
        return new EstablishmentManagerImpl(bypassService);
    }

    /**
     * Its OrderManager argument pulls in the whole OrderManager chain, including another
     * EstablishmentManager distinct from the first argument.
     */
    @Provides
    final SearchEstablishmentPresenter providesSearchEstablishmentPresenter(EstablishmentManager establishmentManager,
                                                                            BrowseAnalytics browseAnalytics,
                                                                            OrderManager orderManager,
                                                                            CustomizationsHelper customizationsHelper,
                                                                            CommonErrorManager commonErrorManager,
                                                                            OverrideStrings overrideStrings) {
        return new SearchEstablishmentPresenterImpl(establishmentManager, browseAnalytics, orderManager,
                customizationsHelper, commonErrorManager, overrideStrings);
    }

    @Provides
    final OrderConfirmationPresenter providesOrderConfirmationPresenter(OrderManager orderManager,
                                                                        AnalyticEventTracker analyticEventTracker,
                                                                        AnalyticExtrasFactory analyticExtrasFactory,
                                                                        CustomizationsHelper customizationsHelper,
                                                                        EstablishmentManager establishmentManager) {
        return new OrderConfirmationPresenterImpl(orderManager, analyticEventTracker,
                analyticExtrasFactory, customizationsHelper, establishmentManager);
    }

    /**
     * MenuManagerImpl is built from the AmazonSimpleStorageService parameter named zuulService and
     * is rebuilt for each request, so MenuPresenter, CartPresenter and each OrderManager hold
     * different MenuManager objects.
     */
    @Provides
    final MenuManager providesMenuManager(AmazonSimpleStorageService zuulService) {
        return new MenuManagerImpl(zuulService);
    }

    /**
     * The CommonErrorManager passed here is a new instance built from ErrorAnalytics, starting
     * with its own empty listener set.
     */
    @Provides
    final MenuPresenter providesEstablishmentMenuPresenter(MenuManager menuManager,
                                                           EstablishmentManager establishmentManager,
                                                           MenuAnalytics menuAnalytics,
                                                           ErrorAnalytics errorAnalytics,
                                                           OrderManager orderManager,
                                                           CommonErrorManager commonErrorManager) {
        return new MenuPresenterImpl(menuManager, establishmentManager, menuAnalytics,
                errorAnalytics, orderManager, commonErrorManager);
    }

    /**
     * The interactor comes from the provider just below, so requesting this presenter also builds
     * a SelectParkLocationInteractorImpl.
     */
    @Provides
    final SelectParkLocationPresenter providesSelectParkLocationPresenter(SelectParkLocationInteractor interactor,
                                                                          BrowseAnalytics browseAnalytics,
                                                                          CustomizationsHelper customizationsHelper,
                                                                          OverrideStrings overrideStrings) {
        return new SelectParkLocationPresenterImpl(interactor, browseAnalytics, customizationsHelper, overrideStrings);
    }

    /**
     * Takes the same AmazonSimpleStorageService type as MenuManagerImpl. Whether both get the same
     * service object depends on how the graph binds that type.
     */
    @Provides
    final SelectParkLocationInteractor providesSelectParkLocationInteractor(AmazonSimpleStorageService zuulService) {
        return new SelectParkLocationInteractorImpl(zuulService);
    }

    /**
     * Worked count: one HomePresenter request builds three CommonFormatters objects. One is passed
     * here, and OrderManager gets two more, one for itself and one inside its ModelTransformer.
     */
    @Provides
    final HomePresenter providesHomePresenter(OrderManager orderManager,
                                              HomeAnalytics homeAnalytics,
                                              CommonFormatters commonFormatters,
                                              CustomizationsHelper customizationsHelper,
                                              OverrideStrings overrideStrings) {
        return new HomePresenterImpl(orderManager, homeAnalytics, commonFormatters, customizationsHelper, overrideStrings);
    }

    /**
     * Requesting a CartPresenter builds a MenuManager and a WalletManager for the presenter. Its
     * OrderManager builds another MenuManager, WalletManager and EstablishmentManager, so the
     * cart's WalletManager is not the object OrderManager uses.
     */
    @Provides
    final CartPresenter providesCartPresenter(MenuManager menuManager,
                                              OrderManager orderManager,
                                              WalletManager walletManager,
                                              CartAnalytics cartAnalytics,
                                              CustomizationsHelper customizationsHelper) {
        return new CartPresenterImpl(menuManager, orderManager, walletManager, cartAnalytics, customizationsHelper);
    }

    /**
     * Needs no OrderManager, so it builds only the WalletManager chain: the WalletManager plus its
     * own CommonErrorManager, ZuulErrorMessageHelper and CustomizationsHelper.
     */
    @Provides
    final FortressPresenter providesFortressPresenter(WalletManager walletManager,
                                                      ECashAnalytics eCashAnalytics,
                                                      MooConfiguration mooConfiguration) {
        return new FortressPresenterImpl(walletManager, eCashAnalytics, mooConfiguration);
    }

    /**
     * As with the cart presenter, its WalletManager and the one inside its OrderManager are
     * separate instances.
     */
    @Provides
    final AddCreditCardPresenter providesAddCreditCardPresenter(WalletManager walletManager,
                                                                OrderManager orderManager,
                                                                AddCreditCardAnalytics addCreditCardAnalytics) {
        return new AddCreditCardPresenterImpl(walletManager, orderManager, addCreditCardAnalytics);
    }

    /**
     * This PriceCalculationHelper wraps its own CommonFormatters, not the one held by
     * OrderManager.
     */
    @Provides
    final EstablishmentMenuItemDetailPresenter providesEstablishmentMenuItemDetailPresenter(OrderManager orderManager,
                                                                                                  PriceCalculationHelper priceCalculationHelper,
                                                                                                  ItemDetailAnalytics itemDetailAnalytics,
                                                                                                  CustomizationsHelper customizationsHelper) {
        return new EstablishmentMenuItemDetailPresenterImpl(orderManager, priceCalculationHelper, itemDetailAnalytics, customizationsHelper);
    }

    @Provides
    final SavedPaymentMethodsPresenter providesSavedPaymentMethodsPresenter(WalletManager walletManager,
                                                                            OrderManager orderManager, WalletAnalytics walletAnalytics) {

        return new SavedPaymentMethodsPresenterImpl(walletManager, orderManager, walletAnalytics);
    }

    /**
     * No provider in this module takes AlertMessageHelper. It is built only where a class injects
     * it directly.
     */
    @Provides
    AlertMessageHelper providesAlertMessageHelper(OverrideStrings overrideStrings) {
        return new AlertMessageHelper(overrideStrings);
    }

    /**
     * A leaf of the graph with no arguments. Every request for CommonFormatters, whether direct or
     * through ModelTransformer or PriceCalculationHelper, calls it again.
     */
    @Provides
    CommonFormatters providesCommonFormatter() {
        return new CommonFormatters();
    }

    /**
     * Requested by six presenters and by OrderManager and WalletManager, each getting its own
     * CustomizationsHelper over the bound MooConfiguration.
     */
    @Provides
    CustomizationsHelper providesCustomizationsHelper(MooConfiguration configuration) {
        return new CustomizationsHelper(configuration);
    }

    @Provides
    PriceCalculationHelper providesPriceCalculationHelper(CommonFormatters commonFormatters) {
        return new PriceCalculationHelper(commonFormatters);
    }

    /**
     * Only OrderManager asks for ModelTransformer here. It receives a CommonFormatters separate
     * from the one passed to OrderManager itself.
     */
    @Provides
    ModelTransformer providesModelTransformer(CommonFormatters commonFormatters) {
        return new ModelTransformer(commonFormatters);
    }

    /**
     * Provides the concrete OrderManager class, not an interface, and has the longest chain. Each
     * call builds a ModelTransformer, WalletManager, EstablishmentManager, MenuManager,
     * CommonErrorManager, ZuulErrorMessageHelper, CustomizationsHelper and CommonFormatters, and
     * the WalletManager builds its own CommonErrorManager, ZuulErrorMessageHelper and
     * CustomizationsHelper. Giving any of these a direct OrderManager parameter would form a cycle
     * that Dagger rejects.
     */
    @Provides
    OrderManager providesOrderManager(BypassService bypassService, ModelTransformer modelTransformer, WalletManager walletManager,
                                      MooSdkApplication application, EstablishmentManager establishmentManager, MenuManager menuManager,
                                      CommonErrorManager commonErrorManager, ZuulErrorMessageHelper zuulErrorMessageHelper,
                                      CustomizationsHelper customizationsHelper, StoredValuesService storedValuesService,
                                      CommonFormatters commonFormatters) {
        return new OrderManager(bypassService, modelTransformer, walletManager, application,
                establishmentManager, menuManager, commonErrorManager, zuulErrorMessageHelper,
                customizationsHelper, storedValuesService, commonFormatters);
    }

    /**
     * BypassService, ZuulService, FortressService and SharedPreferences all come from bindings
     * outside this module. The CommonErrorManager built for WalletManagerImpl is not the one the
     * calling presenter or OrderManager holds.
     */
    @Provides
    WalletManager providesWalletManager(BypassService bypassService, ZuulService zuulService,
                                        MooSdkApplication application, CommonErrorManager commonErrorManager,
                                        SharedPreferences sharedPreferences, ZuulErrorMessageHelper zuulErrorMessageHelper,
                                        FortressService fortressService, CustomizationsHelper customizationsHelper) {
        return new WalletManagerImpl(bypassService, zuulService, application, commonErrorManager, sharedPreferences,
                zuulErrorMessageHelper, fortressService, customizationsHelper);
    }

    /**
     * The interactor comes from the no-argument provider below, so each history presenter gets its
     * own.
     */
    @Provides
    OrderHistoryPresenter providerOrderHistoryPresenter(OrderHistoryInteractor orderHistoryInteractor, OrderManager orderManager,
                                                        OrderHistoryAnalytics orderHistoryAnalytics) {
        return new OrderHistoryPresenterImpl(orderHistoryInteractor, orderManager, orderHistoryAnalytics);
    }

    @Provides
    OrderHistoryInteractor providesOrderHistoryInteractor() {
        return new OrderHistoryInteractorImpl();
    }

    @Provides
    ImageManager providesImageManager() {
        return new ImageManager();
    }

    @Provides
    SuggestedSearchTermsManager providesSuggestedSearchTermsManager() {
        return new SuggestedSearchTermsManager();
    }

    /**
     * OrderManager and WalletManager both ask for this helper, so one OrderManager request creates
     * two ZuulErrorMessageHelper objects.
     */
    @Provides
    ZuulErrorMessageHelper providesErrorMessageHelper() {
        return new ZuulErrorMessageHelper();
    }

    /**
     * Each CommonErrorManager keeps its own listener set. Because this binding is unscoped, a
     * listener registered on one instance hears only errors given to that instance's handleError.
     * An error handled by MenuPresenter's instance never reaches a listener registered on
     * SearchEstablishmentPresenter's.
     */
    @Provides
    CommonErrorManager providesCommonErrorManager(ErrorAnalytics errorAnalytics) {
        return new CommonErrorManager(errorAnalytics);
    }

    /**
     * Like ImageManager and SuggestedSearchTermsManager, nothing in this module depends on
     * ViewHelper, so it is built only for direct injection.
     */
    @Provides
    ViewHelper providesViewHelper() {
        return new ViewHelper();
    }

}
