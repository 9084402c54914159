/*
 * Checked exception for a closed location that carries the location, a fixed message, a fixed
 * error code for ErrorCodeProvider, and a callback for order listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.analytics.errors.ErrorCodeProvider;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.LocationClosedConsumer;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;

import io.reactivex.functions.Consumer;

public class LocationIsClosedException extends Exception implements ErrorCodeProvider,
        ConsumerErrorException {

    private final Location location;

    public LocationIsClosedException(Location location) {
        // The message is fixed whatever the location, so the location can only be found through
        // the stored field.
        super("Location is Closed");
        this.location = location;
    }

    @Override
    public int getCode() {
        return -1001;
    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // Each call builds a new consumer from the stored location.
        return new LocationClosedConsumer(location);
    }
}
