package com.brivovex.mobile.android.moosdk.managers.events;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

import java.util.List;

/**
 * Callbacks for cart and order events. Implementers must supply every method; extending
 * NoOpOrderManagerListener lets a class handle only the events it needs.
 */
public interface OrderManagerListener {

    /**
     * An update was made to a cart {@link ApiOrder}.
     *
     * @param order Cart that was updated.
     * @param extraInfoLocationSafe Can be used to give more information about a cart.
     */
    void onCartedOrderUpdated(ApiOrder order, Location extraInfoLocationSafe);

    /**
     * Newly fetched {@link ApiOrder}s are contained in this list.
     *
     * @param orders List of updated order objects.
     */
    void onOrdersUpdated(List<ApiOrder> orders);

    /**
     * Triggered when an item from a location other than the cart's is added.
     *
     * @param itemToAdd Item user requested to add to the cart
     * @param extraInfoLocationSafe Can be used to give more information about a cart.
     */
    void onAddItemFromNewLocation(Item itemToAdd, Location extraInfoLocationSafe);

    /**
     * Triggered when an order has been successfully sent.
     *
     * @param sentOrder {@link ApiOrder} that was just sent.
     * @param extraInfoLocationSafe Can be used to give more information about a cart.
     */
    void onOrderSent(ApiOrder sentOrder, Location extraInfoLocationSafe);

    /**
     * Triggered when the location is closed.
     *
     * @param extraInfoLocationSafe Can be used to give more information about a cart.
     */
    void onLocationIsClosed(Location extraInfoLocationSafe);

    /**
     * Triggered when alcohol is off at the location.
     *
     * @param cart Cart which cannot add an alcohol item.
     * @param extraInfoLocationSafe Can be used to give more information about a cart.
     */
    void onAlcoholIsOff(ApiOrder cart, Location extraInfoLocationSafe);

    /**
     * Triggered when alcohol is off at the location and there is no cart.
     *
     * @param itemToAdd Alcohol item the user is trying to add to their cart.
     * @param extraInfoLocationSafe Can be used to give more information about a cart.
     */
    void onAlcoholIsOffAndThereIsNoCart(Item itemToAdd,
                                        Location extraInfoLocationSafe);

    /**
     * Single-order counterpart of onOrdersUpdated, which delivers a whole list of fetched orders.
     */
    void onOrderUpdated(ApiOrder order);

    /**
     * Passes both a message and the Throwable, while onSendOrderError passes only a message, so
     * the send-error handler has no cause to inspect.
     */
    void onOrderCancellationError(String message, Throwable error);

    void onSendOrderError(String message);

    /**
     * The int is the count of alcohol items allowed, not how many the cart holds.
     */
    void onAlcoholLimitExceeded(int numberOfAlcoholItemsAllowed);

    void onReOrderCompleted(ApiOrder newOrder);

    /**
     * Receives text only; the cancelled order itself is not passed.
     */
    void onOrderCanceled(String formattedMessage);

    /**
     * Triggered when a new order's location differs from the carted location.
     * @param newOrder Order user is trying to add new items to.
     * @param priorCart Existing Order containing items at another location.
     */
    void onNewOrderLocationDiffersFromCartedLocation(ApiOrder newOrder,
                                                     ApiOrder priorCart);

    /**
     * Triggered when the first item with alcohol is added.
     * @param order Order user is trying to add new items to.
     */
    void onFirstItemWithAlcohol(ApiOrder order);

    /**
     * Triggered when an item is deleted from a cart.
     * @param order Cart that contained the deleted item.
     * @param itemDeleted Item which was deleted.
     */
    void onItemDeletedFromCart(ApiOrder order, LineItem itemDeleted);

    /**
     * Triggered for an order without items.
     *
     * @param order {@link ApiOrder} without items.
     */
    void onOrderWithoutItemsError(ApiOrder order);

    /**
     * Triggered for an order with a null status.
     */
    void onOrderWithNullStatus();

    /**
     * Triggered when the balance is insufficient.
     */
    void onInsufficientBalance();

    /**
     * Triggered for an invalid order.
     * @param order Invalid order.
     */
    void onInvalidOrder(ApiOrder order);

    /**
     * Triggered when an order timed out.
     */
    void onOrderTimedOut();

    /**
     * Order has been completed.
     */
    void onOrderComplete();
}
