/*
 * Checked exception that keeps the menu item and location when a cart with alcohol is created
 * while alcohol is closed. Through ConsumerErrorException it supplies a callback for order
 * listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.managers.errors.consumers.StatsListener;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

import io.reactivex.functions.Consumer;

public class CreateCartWithAlcoholWhenAlcoholIsClosedException extends Exception implements ConsumerErrorException {
    private final Item item;
    private final Location location;

    public CreateCartWithAlcoholWhenAlcoholIsClosedException(Item item, Location location) {
        // No message goes to super, so getMessage returns null here.
        this.item = item;
        this.location = location;
    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // Each call builds a new StatsListener from the stored item and location.
        return new StatsListener(item, location);
    }
}
