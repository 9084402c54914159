/*
 * Carries an order and its location, and when applied to an OrderManagerListener it calls
 * onAlcoholIsOff with both. As an RxJava Consumer, it can be built when the error is found and
 * delivered to listeners later.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import io.reactivex.functions.Consumer;

/**
 * Tells a listener that alcohol sales are off for the cart's location.
 */
public class AlcoholClosedConsumer implements Consumer<OrderManagerListener> {

    /**
     * Both values are stored as given, without null checks, and passed unchanged to every listener
     * this consumer is applied to.
     */
    private final ApiOrder order;
    private final Location location;

    public AlcoholClosedConsumer(ApiOrder order, Location location) {
        this.order = order;
        this.location = location;
    }

    @Override
    public void accept(OrderManagerListener listener) throws Exception {
        listener.onAlcoholIsOff(order, location);
    }
}
