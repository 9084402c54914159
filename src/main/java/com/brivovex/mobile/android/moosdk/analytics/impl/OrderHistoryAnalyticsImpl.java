/*
 * Reports the order history screen. The screen state and the back press carry no extras, while the
 * three order clicks send the chosen order's id, uuid, location id and product summary. Each
 * method builds its own map and sends it straight to the tracker, so calls are independent and may
 * come in any order.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.OrderHistoryAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Order History screen's states and actions, named "Moo: Order History[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class OrderHistoryAnalyticsImpl implements OrderHistoryAnalytics {

    private final AnalyticEventTracker tracker;
    /**
     * Only the order-click methods use it; the state and back events have nothing for it to
     * format.
     */
    private final AnalyticExtrasFactory extrasFactory;

    public OrderHistoryAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState() {
        // An empty map is created and sent rather than null, so every method in this class hands
        // the tracker a map.
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: Order History", extras);
    }

    @Override
    public void trackBackButtonPressed() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: Order History: Back Button Pressed", extras);
    }

    @Override
    public void trackOpenOrderClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        // The open, past and view-cart clicks share this block, so the three events differ only by
        // name. A null order still sends the event, with an empty map.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Order History: Open Order Click", extras);
    }

    @Override
    public void trackPastOrderClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Order History: Past Order Click", extras);
    }

    @Override
    public void trackViewCartClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Order History: View Cart Click", extras);
    }
}
