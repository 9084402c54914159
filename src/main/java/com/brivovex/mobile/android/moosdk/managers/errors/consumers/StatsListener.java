package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that an item with alcohol cannot start a cart while alcohol sales are off.
 */
public class StatsListener implements Consumer<OrderManagerListener> {

    private final Item item;
    private final Location location;

    public StatsListener(Item item, Location location) {
        this.item = item;
        this.location = location;
    }

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        listener.onAlcoholIsOffAndThereIsNoCart(item, location);
    }
}
