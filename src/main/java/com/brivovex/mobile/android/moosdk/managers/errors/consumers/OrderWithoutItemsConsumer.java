package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that an order cannot go on as it has no items.
 */
public class OrderWithoutItemsConsumer implements Consumer<OrderManagerListener> {

    private final ApiOrder order;

    public OrderWithoutItemsConsumer(ApiOrder order) {
        this.order = order;
    }

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        listener.onOrderWithoutItemsError(order);
    }
}
