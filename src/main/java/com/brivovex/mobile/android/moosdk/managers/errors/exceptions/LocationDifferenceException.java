/*
 * Checked exception that keeps two orders, a new one and an old one, and turns them into a
 * callback for order listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.LocationDifferenceConsumer;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

import io.reactivex.functions.Consumer;

public class LocationDifferenceException extends Exception implements ConsumerErrorException {

    private final ApiOrder newOrder;
    private final ApiOrder oldOrder;

    public LocationDifferenceException(ApiOrder newOrder, ApiOrder oldOrder) {
        // No message goes to super; both orders are kept as given, null included.
        this.newOrder = newOrder;
        this.oldOrder = oldOrder;

    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // Arguments go in the constructor's order, new before old, so swapping them here would
        // reverse their roles in the consumer.
        return new LocationDifferenceConsumer(newOrder, oldOrder);
    }
}
