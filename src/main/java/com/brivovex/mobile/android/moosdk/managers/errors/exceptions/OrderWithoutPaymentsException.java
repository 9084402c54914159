/*
 * Checked exception that keeps an order with no payments, reports a fixed error code through
 * ErrorCodeProvider, and turns that order into a callback for order listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.analytics.errors.ErrorCodeProvider;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.OrderWithoutItemsConsumer;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

import io.reactivex.functions.Consumer;

public class OrderWithoutPaymentsException extends Exception implements ErrorCodeProvider,
        ConsumerErrorException {
    private final ApiOrder order;

    public OrderWithoutPaymentsException(ApiOrder order) {
        // No message goes to super, so getMessage returns null and the order is the only payload.
        this.order = order;
    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // Each call builds a new OrderWithoutItemsConsumer from the stored order.
        return new OrderWithoutItemsConsumer(order);
    }

    @Override
    public int getCode() {
        return -1701;
    }
}
