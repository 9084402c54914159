/*
 * Sends Home screen events to the tracker, each tagged with the caller's order status, order state
 * and polling flag. Every method first puts those three context keys in a fresh map, then adds its
 * own data: the four order keys from the extras factory when an order is given, an action string,
 * or extra booleans. trackState is the only state event and the others are actions. The tracker
 * and factory, set once in the constructor, are the only state shared between calls.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.HomeAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Home screen's states and actions, named "Moo: Home[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class HomeAnalyticsImpl implements HomeAnalytics {

    /**
     * Receives each event; trackState uses its state-event method and the other methods use its
     * action-event method.
     */
    private final AnalyticEventTracker tracker;
    /**
     * Used only by the methods that take an ApiOrder, to turn it into the four "order." strings.
     */
    private final AnalyticExtrasFactory extrasFactory;

    /**
     * Stores both collaborators unchecked; a null one fails at its first use.
     */
    public HomeAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState(int orderStatus, int orderState, boolean isPollingOrder) {
        Map<String, String> extras = new HashMap<>();
        // orderStatus and orderState are ints sent as decimal text, so 2 becomes "2". This class
        // gives the numbers no meaning and sends them as they are.
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        // The polling flag goes in as "true" or "false" on every Home event, so any event can be
        // filtered by it.
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        // With no order parameter, the Home state event always carries exactly these three keys.
        tracker.sendTrackStateEvent("Moo: Home", extras);
    }

    @Override
    public void trackBackClick(int orderStatus, int orderState, boolean isPollingOrder) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        // Back taps carry only the three context keys.
        tracker.sendTrackActionEvent("Moo: Home: Back Click", extras);
    }

    @Override
    public void trackOpenOrderClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        // The three context keys go in before this check and whatever its result, so a null order
        // still gives a three-key event.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Open and past order taps share the same extras and differ only in event name.
        tracker.sendTrackActionEvent("Moo: Home: Open Order Click", extras);
    }

    @Override
    public void trackPastOrderClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Home: Past Order Click", extras);
    }

    @Override
    public void trackHomeActionClick(int orderStatus, int orderState, boolean isPollingOrder, String action) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        // A null action leaves the "action" key out instead of mapping it to null, so the event
        // then carries only the three context keys.
        if (action != null) {
            extras.put("action", action);
        }
        tracker.sendTrackActionEvent("Moo: Home: Home Action Click", extras);
    }

    @Override
    public void trackAddToOrderClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Same extras as the open and past order taps. The order passed in is the one the user
        // chose to add to.
        tracker.sendTrackActionEvent("Moo: Home: Add To Order Click", extras);
    }

    @Override
    public void trackClearCartPrompt(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // The prompt and its answer are separate events, but unlike the closed-order screen the
        // answer is one event with a flag rather than a Yes and a No name.
        tracker.sendTrackActionEvent("Moo: Home: Clear Cart Prompt", extras);
    }

    @Override
    public void trackClearCartPromptResponse(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order, boolean yesPressed) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Added after the order block, so the answer is recorded even when order is null. true
        // means the Yes button was pressed.
        extras.put("yesPressed", String.valueOf(yesPressed));
        tracker.sendTrackActionEvent("Moo: Home: Clear Cart Prompt Response", extras);
    }

    @Override
    public void trackClearCartSuccess(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Sent under its own name after clearing succeeds, with the same context and order keys as
        // the prompt.
        tracker.sendTrackActionEvent("Moo: Home: Clear Cart Success", extras);
    }

    @Override
    public void trackAddItemToCartSuccess(int orderStatus, int orderState, boolean isPollingOrder, boolean isCartEmpty, boolean clearCartNeeded, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        // isCartEmpty and clearCartNeeded are always added, so this event has five fixed keys plus
        // up to four order keys, nine in all.
        extras.put("isCartEmpty", String.valueOf(isCartEmpty));
        extras.put("clearCartNeeded", String.valueOf(clearCartNeeded));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Home: Add Item To Cart Success", extras);
    }

    @Override
    public void trackViewCartClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        extras.put("orderStatus", String.valueOf(orderStatus));
        extras.put("orderState", String.valueOf(orderState));
        extras.put("isPollingOrder", String.valueOf(isPollingOrder));
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Last Home event; it carries the same context and optional order keys as the other order
        // taps.
        tracker.sendTrackActionEvent("Moo: Home: View Cart Click", extras);
    }
}
