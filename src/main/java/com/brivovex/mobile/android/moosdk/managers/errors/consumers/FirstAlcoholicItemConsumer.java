/*
 * Holds one order and calls onFirstItemWithAlcohol with it on each OrderManagerListener it is
 * applied to. One instance can be applied to any number of listeners.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that the order got its first item with alcohol.
 */
public class FirstAlcoholicItemConsumer implements Consumer<OrderManagerListener> {

    private final ApiOrder order;

    public FirstAlcoholicItemConsumer(ApiOrder order) {
        this.order = order;
    }

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        listener.onFirstItemWithAlcohol(order);
    }
}
