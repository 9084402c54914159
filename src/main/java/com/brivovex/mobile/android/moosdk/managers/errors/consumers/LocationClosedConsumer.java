/*
 * Holds the location that cannot take orders and passes it to onLocationIsClosed of each
 * OrderManagerListener it is applied to. The location is stored without a null check.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that the location does not take orders now.
 */
public class LocationClosedConsumer implements Consumer<OrderManagerListener> {

    private final Location location;

    public LocationClosedConsumer(Location location) {
        this.location = location;
    }

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        listener.onLocationIsClosed(location);
    }
}
