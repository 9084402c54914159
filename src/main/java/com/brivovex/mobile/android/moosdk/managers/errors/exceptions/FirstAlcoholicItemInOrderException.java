/*
 * Checked exception that keeps the order in which the first alcoholic item appears, and turns it
 * into a callback for order listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.FirstAlcoholicItemConsumer;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

import io.reactivex.functions.Consumer;

public class FirstAlcoholicItemInOrderException extends Exception implements ConsumerErrorException {
    private final ApiOrder order;

    public FirstAlcoholicItemInOrderException(ApiOrder order) {
        // No message goes to super, so the order is the whole payload and getMessage returns null.
        this.order = order;
    }

    @Override
    public Consumer<OrderManagerListener> getConsumer() {
        // Each call builds a new consumer holding the stored order.
        return new FirstAlcoholicItemConsumer(order);
    }
}
