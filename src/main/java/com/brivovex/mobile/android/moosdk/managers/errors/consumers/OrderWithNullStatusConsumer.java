package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that an order came back without a status.
 */
public class OrderWithNullStatusConsumer implements Consumer<OrderManagerListener> {

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        listener.onOrderWithNullStatus();
    }
}
