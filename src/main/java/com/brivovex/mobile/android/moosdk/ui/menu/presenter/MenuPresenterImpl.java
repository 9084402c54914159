/*
 * Drives the establishment menu screen. It loads a location through the managers, checks that the
 * location has a menu and is open, makes sure the menu is stored, and hands the items or an error
 * to the attached view. Work runs on background schedulers, and results return on the Android main
 * thread. Every subscription goes into one CompositeDisposable that destroy clears. The last
 * location shown is kept for back-button and view-cart analytics; back-button events are dropped
 * until a load has succeeded.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.presenter;

import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.MenuAnalytics;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.FetchMenuException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.LocationIsClosedException;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.ui.menu.view.EstablishmentMenuView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MenuPresenterImpl implements MenuPresenter{

    private final MenuManager interactor;
    private final MenuAnalytics menuAnalytics;
    private final ErrorAnalytics errorAnalytics;
    private final EstablishmentManager establishmentManager;
    private final OrderManager orderManager;
    private final CommonErrorManager commonErrorManager;
    /**
     * Holds every subscription this presenter starts, so destroy can cancel them together.
     */
    private final CompositeDisposable disposables;
    private EstablishmentMenuView view;
    /**
     * Set only when a load succeeds with a view attached; read by the back-button and view-cart
     * tracking and reset by destroy.
     */
    private Location currentLocationAnalytics;

    public MenuPresenterImpl(MenuManager interactor,
                             EstablishmentManager establishmentManager,
                             MenuAnalytics menuAnalytics, ErrorAnalytics errorAnalytics,
                             OrderManager orderManager, CommonErrorManager commonErrorManager) {
        this.interactor = interactor;
        this.establishmentManager = establishmentManager;
        this.menuAnalytics = menuAnalytics;
        this.errorAnalytics = errorAnalytics;
        this.orderManager = orderManager;
        this.disposables = new CompositeDisposable();
        this.commonErrorManager = commonErrorManager;
    }

    @Override
    public void attachView(EstablishmentMenuView view) {
        this.view = view;
    }

    @Override
    public void onMenuItemTapped(int position, BaseMenuItem item, final Location selectedEstablishment, LocationMenu locationWithMenuItems) {
        menuAnalytics.trackItemClick(item, selectedEstablishment);
        // The tapped item must be an Item or the cast fails; the view receives a new Item built
        // from it, not the list's own instance.
        final Item newItem = new Item((Item) item);

        // Finds the category whose id matches the item's category id off the main thread, then
        // navigates on the main thread.
        disposables.add(Observable.fromIterable(locationWithMenuItems.getCategories())
                .subscribeOn(Schedulers.computation())
                .filter(new Predicate<Category>() {
                    @Override
                    public boolean test(Category category) throws Exception {
                        return category.getId() == newItem.getCategoryId();
                    }
                })
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Category>() {
                    @Override
                    public void onSuccess(Category parentCategory) {
                        view.navigateToItemDetailFor(newItem, selectedEstablishment, parentCategory);
                    }

                    // When no category matches, firstOrError signals an error that is ignored
                    // here, so the tap opens nothing.
                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }
                }));
    }

    @Override
    public void trackState(Location selectedLocation) {
        menuAnalytics.trackState(selectedLocation);
    }

    @Override
    public void trackBackPressed() {
        if(currentLocationAnalytics != null) {
            menuAnalytics.trackBackButtonPressed(currentLocationAnalytics);
        }
    }

    @Override
    public void trackViewCartButtonPressed() {

        ApiOrder apiOrder = orderManager.getCurrentCartedOrder();
        Location cartedOrderLocation = orderManager.getCartedOrderLocation();

        // Cart analytics report only when there is both a carted order and a location for it; the
        // current menu location is passed along and may be null before any load succeeds.
        if(apiOrder!= null && cartedOrderLocation != null) {
            menuAnalytics.trackViewCartButtonClick(apiOrder, cartedOrderLocation, currentLocationAnalytics);
        }
    }

    @Override
    public void loadCustomizations() {

    }

    @Override
    public void fetchLocationFullWithMenu(int locationId) {
        // Progress is shown before the fetch; the chain below validates the location, makes sure
        // its menu is stored, then reports on the main thread.
        if(view!=null) {
            view.showNonBlockingProgressDialog();
        }

        //if we have a menu, show the menu
        //if we don't, fetch the menu
        DisposableSingleObserver observer = establishmentManager.fetchLocationFullById(locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Location, Location>() {
                    @Override
                    public Location apply(Location location) throws Exception {
                        //give us the ability to roll up location errors to
                        // a menu error for this view
                        if(TextUtils.isEmpty(location.getMenuUrl())) {
                            // The menu URL is checked before the opening status, so a closed
                            // location with no menu URL shows the no-items error, not the closed
                            // error.
                            throw new FetchMenuException("Location Has No Menu");
                        } else if(!location.isOpenToSellItems()) {
                            throw new LocationIsClosedException(location);
                        }
                        return location;
                    }
                })
                .map(new Function<Location, Location>() {
                    @Override
                    public Location apply(Location location) throws Exception {
                        // A menu already held for the location skips the fetch and the item check
                        // below, so an empty held menu still reaches onSuccess.
                        if(!interactor.hasMenuForLocation(location)) {

                            // This step already runs on an io thread, so blocking waits for the
                            // fetch and save to finish before the saved items are read back; an
                            // error from the fetch is rethrown and ends the chain.
                            interactor.fetchAndSaveMenuForLocation(location)
                                    .subscribeOn(Schedulers.io())
                                    .blockingGet();

                            List<BaseMenuItem> menuItems = interactor.getSavedMenuItemsForLocation(location);

                            // A freshly fetched menu with null or no items counts as a menu error.
                            if(menuItems == null || menuItems.isEmpty()) {
                                throw new FetchMenuException("Menu has no items.");
                            }
                        }
                        return location;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        // When no view is attached, nothing is shown and the analytics location
                        // stays unset.
                        if(view != null) {
                            view.showEstablishment(location); //Show our Establishment Header View with Opening/Closing/Fullwith location attached
                            currentLocationAnalytics = location;

                            // Items and the menu structure are read again from the menu manager,
                            // which the background step made sure holds them.
                            List<BaseMenuItem> items = interactor.getSavedMenuItemsForLocation(location);
                            LocationMenu locationMenu = interactor.getLocationMenuForLocation(location.getId());
                            view.showLoadedMenu(items, location, locationMenu);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The two expected failures are tracked and shown as specific screen
                        // errors; every other error goes to the shared error handler without error
                        // tracking here.
                        if(e instanceof FetchMenuException) {
                            errorAnalytics.trackError(e);
                            if(view != null) {
                               view.showNoItemsError();
                            }
                        } else if (e instanceof LocationIsClosedException) {
                            errorAnalytics.trackError(e);
                            if(view != null) {
                                view.showLocationIsClosedError();
                            }
                        } else {
                            commonErrorManager.handleError(e);
                        }
                    }
                });
        disposables.add(observer);
    }

    @Override
    public void destroy() {
        // clear disposes pending work so no callback reaches the view after this, and the
        // CompositeDisposable stays usable if a view is attached again.
        disposables.clear();
        view = null;
        currentLocationAnalytics = null;
    }
}
