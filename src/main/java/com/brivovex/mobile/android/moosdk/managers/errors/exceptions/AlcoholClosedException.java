/*
 * Checked exception that keeps the order and location involved when alcohol is closed. Through
 * ConsumerErrorException it turns them into a callback that can be run against order listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.managers.errors.consumers.AlcoholClosedConsumer;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

import io.reactivex.functions.Consumer;

public class AlcoholClosedException extends Exception implements ConsumerErrorException {

    private final ApiOrder order;
    private final Location location;

    public AlcoholClosedException(ApiOrder order, Location location) {
        // No message goes to super, so getMessage returns null; the stored order and location are
        // the only payload.
        this.order = order;
        this.location = location;
    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // Each call builds a new consumer from the same stored order and location.
        return new AlcoholClosedConsumer(order, location);
    }

    public ApiOrder getOrder() {
        return order;
    }

    public Location getLocation() {
        return location;
    }
}
