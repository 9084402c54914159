/*
 * Checked exception for an order whose status is null, with a caller-supplied message, a fixed
 * error code and a callback for order listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.analytics.errors.ErrorCodeProvider;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.OrderWithNullStatusConsumer;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;

import io.reactivex.functions.Consumer;

public class OrderWithNullStatusException extends Exception implements ErrorCodeProvider,
        ConsumerErrorException {

    public OrderWithNullStatusException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // The consumer takes no arguments, so neither the message nor any order reaches listeners
        // through it.
        return new OrderWithNullStatusConsumer();
    }

    @Override
    public int getCode() {
        return -1702;
    }
}
