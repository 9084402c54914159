/*
 * Declares the calls the order confirmation screen makes on its presenter. A view is connected
 * with attachView, an order is loaded by uuid with fetchOrderWithUuid or refreshOrder, and auto
 * refresh is ended with stopAutoRefresh. The remaining calls cover cancelling and reordering,
 * clearing the cart, locker bank text, barcode overlay visibility, alcohol item removal and
 * delivery method clicks. Each user choice has a matching track call.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationView;

public interface OrderConfirmationPresenter extends BasePresenter {

    void attachView(OrderConfirmationView view);

    void fetchOrderWithUuid(String uuid);

    void trackViewCartPressed();

    void trackBackPressed();

    /**
     * Takes the whole order, while cancelOrder only needs its uuid.
     */
    void attemptToCancelOrder(ApiOrder order);

    void trackCancelOrderClick(ApiOrder order);

    void trackCancelOrderPrompt(ApiOrder order);

    void trackCancelOrderPromptPositive(ApiOrder order);

    void trackCancelOrderPromptNegative(ApiOrder order);

    void cancelOrder(String orderUuid);

    /**
     * The positive and negative variants receive the same two orders, the subject and the order to
     * add, and differ only in which answer to the clear cart prompt they record.
     */
    void trackClearCartPromptPositive(ApiOrder subject, ApiOrder orderToAdd);

    void trackClearCartPromptNegative(ApiOrder subject, ApiOrder orderToAdd);

    void orderAgain(String orderUuid);

    void clearCartAndAddNewOrder(ApiOrder order);

    /**
     * The string overrides are passed in rather than held by the presenter.
     */
    void updateLockerBankText(ApiOrder order, OverrideStrings stringOverrides);

    void updateBarcodeOverlayVisilibity(ApiOrder order);

    void removeAlcoholItemsFromCart(ApiOrder order, Location storeLocation);

    void refreshOrder(String uuid);

    /**
     * Pairs with refreshOrder to end repeated refreshing of the displayed order.
     */
    void stopAutoRefresh();

    void handleDeliveryMethodClick(Location storeLocation, DeliveryMethod deliveryMethod, OverrideStrings stringOverrides);
}
