/*
 * Gives an OrderManagerListener in which every callback has an empty body, so a subclass overrides
 * only the order events it cares about and all others are dropped. No state is kept, so one
 * instance can be shared or subclassed freely.
 */
package com.brivovex.mobile.android.moosdk.managers.events;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

import java.util.List;

/**
 * Base Order Event Manager Listener which allows users to only override
 * specific events and contains empty "no op" for the rest.
 */
public class NoOpOrderManagerListener implements OrderManagerListener {

    /**
     * Does nothing with the updated cart or its location; a subclass that shows cart contents must
     * override this to see changes.
     */
    @Override
    public void onCartedOrderUpdated(ApiOrder order,
                                     Location extraInfoLocationSafe) {

    }

    /**
     * Ignores the freshly fetched list; it is neither stored nor inspected here.
     */
    @Override
    public void onOrdersUpdated(List<ApiOrder> orders) {

    }

    @Override
    public void onAddItemFromNewLocation(Item itemToAdd,
                                         Location extraInfoLocationSafe) {

    }

    @Override
    public void onOrderSent(ApiOrder sentOrder,
                            Location extraInfoLocationSafe) {

    }

    @Override
    public void onLocationIsClosed(Location extraInfoLocation) {

    }

    @Override
    public void onAlcoholIsOff(ApiOrder cart,
                               Location extraInfoLocationSafe) {

    }

    @Override
    public void onAlcoholIsOffAndThereIsNoCart(Item itemToAdd,
                                               Location extraInfoLocationSafe) {

    }

    @Override
    public void onOrderUpdated(ApiOrder order) {

    }

    /**
     * Discards both the message and the Throwable, so a subclass that does not override this
     * receives no sign that a cancellation failed.
     */
    @Override
    public void onOrderCancellationError(String message, Throwable error) {

    }

    /**
     * Discards the send failure message unless a subclass overrides this.
     */
    @Override
    public void onSendOrderError(String message) {

    }

    /**
     * The allowed count is ignored here; an override can use it to tell the user the limit.
     */
    @Override
    public void onAlcoholLimitExceeded(int numberOfAlcoholItemsAllowed) {

    }

    @Override
    public void onReOrderCompleted(ApiOrder newOrder) {

    }

    @Override
    public void onOrderCanceled(String formattedMessage) {

    }

    @Override
    public void onNewOrderLocationDiffersFromCartedLocation(ApiOrder newOrder,
                                                            ApiOrder priorCart) {

    }

    @Override
    public void onFirstItemWithAlcohol(ApiOrder order) {

    }

    @Override
    public void onItemDeletedFromCart(ApiOrder order, LineItem itemDeleted) {

    }

    @Override
    public void onOrderWithoutItemsError(ApiOrder order) {

    }

    /**
     * Has no parameters, so an override learns only that a null-status order occurred, not which
     * order.
     */
    @Override
    public void onOrderWithNullStatus() {

    }

    @Override
    public void onInsufficientBalance() {

    }

    @Override
    public void onInvalidOrder(ApiOrder order) {

    }

    @Override
    public void onOrderTimedOut() {

    }

    /**
     * Empty, so completion goes unnoticed unless this is overridden.
     */
    @Override
    public void onOrderComplete() {

    }
}
