package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;

import io.reactivex.functions.Consumer;

/**
 * An order error that knows which {@link OrderManagerListener} callback reports it.
 */
public interface ConsumerErrorException {

    Consumer<OrderManagerListener> getConsumer();
}
