package com.brivovex.mobile.android.moosdk.ui.home;

import android.content.Context;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;

/**
 * Main presenter for the HomeView
 */
public interface HomePresenter extends BasePresenter {
    /**
     * Attaches a {@link HomeView} to this presenter
     */
    void attachView(HomeView homeView);

    /**
     * Loads the orders for the home list. HomeFragment calls it on every onStart, after
     * attachView.
     */
    void fetchActiveOrders();

    /**
     * Navigate to browse restaurant
     */
    void navigateToBrowseRestaurants(Context context);

    /**
     * Navigate to order history
     */
    void navigateToOrderHistory(Context context);

    /**
     * Navigate to red carpet
     */
    void navigateToRedCarpet(Context context);

    /**
     * Navigate to saved payment
     */
    void navigateToSavedPayment(Context context);

    /**
     * Callback method for when the user taps on the url
     */
    void navigateToHelpUrl(Context context, String label, String url);

    /**
     * Callback method for when the user taps on an order
     */
    void onUserTappedOrder(Context context, ApiOrder order);

    void orderAgain(ApiOrder order);

    /**
     * Navigates to order confirmation view
     */
    void navigateToOrderConfirmationView(Context context, ApiOrder orderToPass);

    /**
     * Called when the user declines to clear the cart for an order from a different location.
     */
    void onUserCanceledCartReplacement(ApiOrder apiOrder);

    /**
     * Called when the user confirms clearing the cart for apiOrder.
     */
    void clearCartAndAddNewOrder(ApiOrder apiOrder);

    /**
     * Called after the user confirms the alcohol removal dialog.
     */
    void removeAlcoholItemsFromCart(ApiOrder order, Location location);

    /**
     * Reload view with new customizations.
     */
    @Override
    void loadCustomizations();

    /**
     * Track current view
     */
    void trackState();

    /**
     * Also called for every toolbar item selection.
     */
    void trackBackPressed();

    void trackViewCartPressed();
}
