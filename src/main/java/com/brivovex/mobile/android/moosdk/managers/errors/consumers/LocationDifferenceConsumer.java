/*
 * Holds a new order and the order already in the cart, and passes both to
 * onNewOrderLocationDiffersFromCartedLocation of each OrderManagerListener it is applied to.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that a new order is for another location than the carted one.
 */
public class LocationDifferenceConsumer implements Consumer<OrderManagerListener> {

    private final ApiOrder newOrder;
    private final ApiOrder oldOrder;

    public LocationDifferenceConsumer(ApiOrder newOrder, ApiOrder oldOrder) {
        this.newOrder = newOrder;
        this.oldOrder = oldOrder;
    }

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        // The new order goes first and the carted order second, the same order the constructor
        // takes them in.
        listener.onNewOrderLocationDiffersFromCartedLocation(newOrder, oldOrder);
    }
}
