/*
 * Reports events from the confirmation view of a closed order, under names prefixed "Moo: Order
 * Confirmation: Closed". Every method builds a fresh string map, adds the viewed order's four keys
 * through the extras factory when that order is not null, and passes the map to the tracker. The
 * add-to-cart and clear-cart methods also take the user's active cart order and write it under a
 * separate "activeCartOrder." prefix, so one event can describe both orders. trackState is the
 * only state event and the rest are actions. The tracker and factory, fixed at construction, are
 * the only shared state.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.OrderConfirmationAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Order Confirmation: Closed screen's states and actions, named "Moo: Order Confirmation: Closed[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class ClosedOrderAnalytics implements OrderConfirmationAnalytics {

    /**
     * Every event in this class ends in one call on this tracker; the choice of send method marks
     * the event as a view or an action.
     */
    private final AnalyticEventTracker tracker;
    /**
     * Turns an order into the id, uuid, location id and product strings used for both the "order."
     * and the "activeCartOrder." keys.
     */
    private final AnalyticExtrasFactory extrasFactory;

    /**
     * Arguments are stored unchecked; a null one fails only when a track method first uses it.
     */
    public ClosedOrderAnalytics(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        // A null order leaves the map without order keys, but the event is still sent.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // The only state event here, marking that the closed order's confirmation view was shown.
        tracker.sendTrackStateEvent("Moo: Order Confirmation: Closed", extras);
    }

    @Override
    public void trackBackButton(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Back, refresh and cancel events all carry the same four order keys, so they can be
        // matched to the trackState event of the same order.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Back Button", extras);
    }

    @Override
    public void trackRefreshButtonClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Only the event name marks this as a refresh tap; the extras are the order keys.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Refresh Button Click", extras);
    }

    @Override
    public void trackCancelOrderClick(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Cancel click, prompt, No, Yes and success are five separate event names with identical
        // extras. This class does not enforce the order in which they are sent; that comes from
        // the caller.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Cancel Order Click", extras);
    }

    @Override
    public void trackCancelOrderPrompt(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Cancel Order Prompt", extras);
    }

    @Override
    public void trackCancelOrderPromptNo(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // The answer to the cancel prompt is carried by the event name (No here, Yes below), not
        // by an extra.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Cancel Order Prompt No", extras);
    }

    @Override
    public void trackCancelOrderPromptYes(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Cancel Order Prompt Yes", extras);
    }

    @Override
    public void trackCancelOrderSuccess(ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // Reported as an action like the taps; only the name marks the cancellation as done.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Cancel Order Success", extras);
    }

    @Override
    public void trackAddToCartClick(ApiOrder order, ApiOrder activeCartOrder) {
        Map<String, String> extras = new HashMap<>();
        // The two orders are checked on their own, so either one can be missing while the other is
        // still reported.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        // The active cart gets its own "activeCartOrder." prefix. If it reused "order.", these
        // puts would overwrite the closed order's values in the same map and the event would
        // describe only one order.
        if (activeCartOrder != null) {
            extras.put("activeCartOrder.id", extrasFactory.getOrderIdString(activeCartOrder));
            extras.put("activeCartOrder.uuid", extrasFactory.getOrderUuidString(activeCartOrder));
            extras.put("activeCartOrder.locationId", extrasFactory.getLocationIdString(activeCartOrder));
            // With both orders present the map holds eight keys, with only one it holds four, and
            // with neither it is empty but the event is still sent.
            extras.put("activeCartOrder.products", extrasFactory.makeProductsIdQuantityPriceExtra(activeCartOrder));
        }
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Add To Cart Click", extras);
    }

    @Override
    public void trackClearCartPrompt(ApiOrder order, ApiOrder activeCartOrder) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        if (activeCartOrder != null) {
            extras.put("activeCartOrder.id", extrasFactory.getOrderIdString(activeCartOrder));
            extras.put("activeCartOrder.uuid", extrasFactory.getOrderUuidString(activeCartOrder));
            extras.put("activeCartOrder.locationId", extrasFactory.getLocationIdString(activeCartOrder));
            extras.put("activeCartOrder.products", extrasFactory.makeProductsIdQuantityPriceExtra(activeCartOrder));
        }
        // Clear-cart events carry both orders, so a report can show which cart the closed order's
        // items would replace.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Clear Cart Prompt", extras);
    }

    @Override
    public void trackClearCartPromptNo(ApiOrder order, ApiOrder activeCartOrder) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        if (activeCartOrder != null) {
            extras.put("activeCartOrder.id", extrasFactory.getOrderIdString(activeCartOrder));
            extras.put("activeCartOrder.uuid", extrasFactory.getOrderUuidString(activeCartOrder));
            extras.put("activeCartOrder.locationId", extrasFactory.getLocationIdString(activeCartOrder));
            extras.put("activeCartOrder.products", extrasFactory.makeProductsIdQuantityPriceExtra(activeCartOrder));
        }
        // As with cancelling, the No and Yes answers are separate event names and not a flag.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Clear Cart Prompt No", extras);
    }

    @Override
    public void trackClearCartPromptYes(ApiOrder order, ApiOrder activeCartOrder) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        if (activeCartOrder != null) {
            extras.put("activeCartOrder.id", extrasFactory.getOrderIdString(activeCartOrder));
            extras.put("activeCartOrder.uuid", extrasFactory.getOrderUuidString(activeCartOrder));
            extras.put("activeCartOrder.locationId", extrasFactory.getLocationIdString(activeCartOrder));
            extras.put("activeCartOrder.products", extrasFactory.makeProductsIdQuantityPriceExtra(activeCartOrder));
        }
        // Yes answer to the clear-cart prompt. Clearing is reported separately through
        // trackClearCartSuccess.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Clear Cart Prompt Yes", extras);
    }

    @Override
    public void trackAddToCartSuccess(ApiOrder order, ApiOrder activeCartOrder, boolean clearCartNeeded, boolean triggeredFromCartModal) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        if (activeCartOrder != null) {
            extras.put("activeCartOrder.id", extrasFactory.getOrderIdString(activeCartOrder));
            extras.put("activeCartOrder.uuid", extrasFactory.getOrderUuidString(activeCartOrder));
            extras.put("activeCartOrder.locationId", extrasFactory.getLocationIdString(activeCartOrder));
            extras.put("activeCartOrder.products", extrasFactory.makeProductsIdQuantityPriceExtra(activeCartOrder));
        }
        // Both flags are added after the order blocks and without a null check, so they appear
        // even when both orders are null; the map then holds at most ten keys. String.valueOf
        // gives "true" or "false".
        extras.put("clearCartNeeded", String.valueOf(clearCartNeeded));
        // Written with the same rule as clearCartNeeded, so every add-to-cart success event shows
        // whether it came from the cart modal.
        extras.put("triggeredFromCartModal", String.valueOf(triggeredFromCartModal));
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Add To Cart Success", extras);
    }

    @Override
    public void trackClearCartSuccess(ApiOrder order, ApiOrder activeCartOrder) {
        Map<String, String> extras = new HashMap<>();
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        if (activeCartOrder != null) {
            extras.put("activeCartOrder.id", extrasFactory.getOrderIdString(activeCartOrder));
            extras.put("activeCartOrder.uuid", extrasFactory.getOrderUuidString(activeCartOrder));
            extras.put("activeCartOrder.locationId", extrasFactory.getLocationIdString(activeCartOrder));
            extras.put("activeCartOrder.products", extrasFactory.makeProductsIdQuantityPriceExtra(activeCartOrder));
        }
        // Same eight possible order keys as the clear-cart prompt events, with no flags.
        tracker.sendTrackActionEvent("Moo: Order Confirmation: Closed: Clear Cart Success", extras);
    }
}
