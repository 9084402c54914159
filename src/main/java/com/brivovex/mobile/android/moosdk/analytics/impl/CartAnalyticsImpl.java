/*
 * Turns Cart screen events into tracker calls. Each method builds a fresh map of string extras,
 * fills it from the order through the shared extras factory, and hands it to the tracker under a
 * fixed event name. trackState goes out as a state event and every other method goes out as an
 * action event. The tracker and factory are the only state; both are set once in the constructor
 * and read by every method, so no event depends on an earlier call. A null order still produces an
 * event, just without the four order keys.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.CartAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Cart screen's states and actions, named "Moo: Cart[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class CartAnalyticsImpl implements CartAnalytics {

    /**
     * Receives every finished event. Which of its two send methods is called decides whether the
     * event is recorded as a screen state or as a user action.
     */
    private final AnalyticEventTracker tracker;
    /**
     * Supplies the string form of the order's id, uuid, location id and product list. This class
     * only chooses the keys those strings go under.
     */
    private final AnalyticExtrasFactory extrasFactory;

    /**
     * Neither argument is checked here, so a null tracker or factory shows up only when a track
     * method first uses it.
     */
    public CartAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState(ApiOrder order) {
        // A new map per call keeps the extras of one event out of the next; nothing is cached
        // between calls.
        Map<String, String> extras = new HashMap<>();
        // When order is null the event is still sent, with an empty map, so the screen view is
        // counted even when no order is at hand.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            // The four order keys are always written together under the "order." prefix, the same
            // keys the other order screens here use, so events from different screens can be
            // matched on them.
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Uses sendTrackStateEvent rather than sendTrackActionEvent because it records the screen
        // being shown, not a tap.
        tracker.sendTrackStateEvent("Moo: Cart", extras);
    }

    @Override
    public void trackPlaceOrderClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Same order block as trackState, but reported as an action, so it counts as a tap rather
        // than a view.
        tracker.sendTrackActionEvent("Moo: Cart: Place Order Click", extras);
    }

    @Override
    public void trackAddMoreItemsClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Cart: Add More Items Click", extras);
    }

    @Override
    public void trackEditClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Cart: Edit Click", extras);
    }

    @Override
    public void trackDoneClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Cart: Done Click", extras);
    }

    @Override
    public void trackBackButtonClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Cart: Back Button Click", extras);
    }

    @Override
    public void trackItemClick(ApiOrder order, int itemPosition) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Added after the order block and outside its null check, so the position is sent even
        // without an order. String.valueOf turns position 3 into "3", and a value such as -1 is
        // passed through as "-1" unchanged.
        extras.put("itemPosition", String.valueOf(itemPosition));
        tracker.sendTrackActionEvent("Moo: Cart: Item Click", extras);
    }

    @Override
    public void trackRemoveCartButtonClick(ApiOrder order, int itemPosition) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // As in trackItemClick, the position is sent whether or not an order is present.
        extras.put("itemPosition", String.valueOf(itemPosition));
        tracker.sendTrackActionEvent("Moo: Cart: Remove Cart Button Click", extras);
    }

    @Override
    public void trackRemoveCartIconClick(ApiOrder order, int itemPosition) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        extras.put("itemPosition", String.valueOf(itemPosition));
        // Button and icon removal taps carry identical extras, so only the event name tells them
        // apart.
        tracker.sendTrackActionEvent("Moo: Cart: Remove Cart Icon Click", extras);
    }

    @Override
    public void trackRemoveItemSuccess(ApiOrder order, int itemPosition) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        extras.put("itemPosition", String.valueOf(itemPosition));
        // Reported as an action like the taps. Only the event name marks it as a success, and
        // itemPosition is whatever position the caller passes in.
        tracker.sendTrackActionEvent("Moo: Cart: Remove Item Success", extras);
    }

    @Override
    public void trackChangePaymentMethodClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Carries only the order extras; nothing about the payment method itself is sent.
        tracker.sendTrackActionEvent("Moo: Cart: Change Payment Method Click", extras);
    }
}
