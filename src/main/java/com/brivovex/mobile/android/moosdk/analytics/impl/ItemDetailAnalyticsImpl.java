/*
 * Turns Item Detail screen callbacks into tracker calls. Each method builds a fresh map from
 * whichever arguments are non-null, using the extras factory for every value except the action
 * string, and hands it to the tracker with a fixed event name. trackState goes to
 * sendTrackStateEvent and every other method to sendTrackActionEvent. The two injected fields are
 * the only state, so calls may come in any order and none depends on an earlier one. A null
 * argument drops its keys instead of failing; only the two booleans of the add-to-cart success
 * event are sent on every call.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.ItemDetailAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Item Detail screen's states and actions, named "Moo: Item Detail[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class ItemDetailAnalyticsImpl implements ItemDetailAnalytics {

    /**
     * Receives every finished extras map; state and action events go through its two separate send
     * methods.
     */
    private final AnalyticEventTracker tracker;
    /**
     * Supplies every string value except the action text; this class only picks key names, so a
     * change to how an id, uuid or product list is formatted belongs in the factory.
     */
    private final AnalyticExtrasFactory extrasFactory;

    /**
     * Neither dependency is checked here: a null tracker fails on the first track call, a null
     * factory only on the first non-null argument it has to format.
     */
    public ItemDetailAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState(Item itemDetails, Location selectedLocation) {
        // A new map per call keeps extras from one event out of the next; with both arguments null
        // the state is still sent, with an empty map.
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            // Keys follow the argument-name.field pattern used throughout the class; renaming one
            // changes what the receiving side gets.
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackStateEvent("Moo: Item Detail", extras);
    }

    @Override
    public void trackBackPressed(Item itemDetails, Location selectedLocation) {
        // The back, quantity and add-to-cart click methods build the same two optional keys as
        // trackState and differ only in event name and in using the action channel.
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Back Pressed", extras);
    }

    @Override
    public void trackQuantityIncreaseClick(Item itemDetails, Location selectedLocation) {
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Quantity Increase Click", extras);
    }

    @Override
    public void trackQuantityDecreaseClick(Item itemDetails, Location selectedLocation) {
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Quantity Decrease Click", extras);
    }

    @Override
    public void trackAddToCartClick(Item itemDetails, Location selectedLocation) {
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Add To Cart Click", extras);
    }

    @Override
    public void trackClearCartPrompt(Item itemDetails, Location selectedLocation, Location orderLocation, ApiOrder order) {
        // The clear-cart events add the existing order and its location. For example, with the
        // item and order present but both locations null, the map has five keys:
        // itemDetails.productId plus the four order.* keys.
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        if (orderLocation != null) {
            // Both locations go through the same factory method but under different keys, so the
            // order's location and the selected one arrive as two separate ids.
            extras.put("orderLocation.id", extrasFactory.getLocationIdString(orderLocation));
        }
        if (order != null) {
            // An order contributes four keys together: id, uuid, the location id read from the
            // order through the ApiOrder overload of getLocationIdString, and the product summary
            // from makeProductsIdQuantityPriceExtra.
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Clear Cart Prompt", extras);
    }

    @Override
    public void trackClearCartPromptNo(Item itemDetails, Location selectedLocation, Location orderLocation, ApiOrder order) {
        // Same keys as trackClearCartPrompt, with only the event name differing; a key added to
        // one of the three clear-cart methods has to be added to the other two to keep them alike.
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        if (orderLocation != null) {
            extras.put("orderLocation.id", extrasFactory.getLocationIdString(orderLocation));
        }
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Clear Cart Prompt No", extras);
    }

    @Override
    public void trackClearCartPromptYes(Item itemDetails, Location selectedLocation, Location orderLocation, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        if (orderLocation != null) {
            extras.put("orderLocation.id", extrasFactory.getLocationIdString(orderLocation));
        }
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Clear Cart Prompt Yes", extras);
    }

    @Override
    public void trackAddToCartSuccess(Item itemDetails, Location selectedLocation, ApiOrder orderLocation, boolean clearCartNeeded, boolean triggeredFromModal) {
        // The argument named orderLocation is an ApiOrder, so its four order fields go under
        // orderLocation.* keys rather than order.*; here orderLocation.id comes from
        // getOrderIdString, not from a Location.
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        if (orderLocation != null) {
            extras.put("orderLocation.id", extrasFactory.getOrderIdString(orderLocation));
            extras.put("orderLocation.uuid", extrasFactory.getOrderUuidString(orderLocation));
            extras.put("orderLocation.locationId", extrasFactory.getLocationIdString(orderLocation));
            extras.put("orderLocation.products", extrasFactory.makeProductsIdQuantityPriceExtra(orderLocation));
        }
        // Both flags are added on every call, whatever the other arguments, as "true" or "false"
        // from String.valueOf; with every object argument null the map holds just these two keys.
        extras.put("clearCartNeeded", String.valueOf(clearCartNeeded));
        extras.put("triggeredFromModal", String.valueOf(triggeredFromModal));
        tracker.sendTrackActionEvent("Moo: Item Detail: Add To Cart Success", extras);
    }

    @Override
    public void trackClearCartSuccess(Item itemDetails, Location selectedLocation, String action, ApiOrder order) {
        // action is stored as given, without going through the factory; when it is null the key is
        // left out.
        Map<String, String> extras = new HashMap<>();
        if (itemDetails != null) {
            extras.put("itemDetails.productId", extrasFactory.getProductIdString(itemDetails));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        if (action != null) {
            extras.put("action", action);
        }
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Item Detail: Clear Cart Success", extras);
    }
}
