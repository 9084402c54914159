/*
 * Turns Menu screen callbacks into tracker calls. Each method builds a new map from its non-null
 * arguments and sends it under a fixed event name. trackState uses the state channel and the other
 * three methods the action channel. Nothing is kept between calls besides the two injected
 * collaborators.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.MenuAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Menu screen's states and actions, named "Moo: Menu[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class MenuAnalyticsImpl implements MenuAnalytics {

    private final AnalyticEventTracker tracker;
    private final AnalyticExtrasFactory extrasFactory;

    public MenuAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState(Location selectedLocation) {
        // With no location the menu state is still sent, with an empty map.
        Map<String, String> extras = new HashMap<>();
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackStateEvent("Moo: Menu", extras);
    }

    @Override
    public void trackItemClick(BaseMenuItem baseMenuItem, Location selectedLocation) {
        Map<String, String> extras = new HashMap<>();
        if (baseMenuItem != null) {
            // Menu entries are formatted by getMenuItemId from a BaseMenuItem and stored under
            // baseMenuItem.id. The item detail screen uses getProductIdString on an Item under a
            // different key.
            extras.put("baseMenuItem.id", extrasFactory.getMenuItemId(baseMenuItem));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Menu: Item Click", extras);
    }

    @Override
    public void trackViewCartButtonClick(ApiOrder order, Location orderLocation, Location selectedLocation) {
        Map<String, String> extras = new HashMap<>();
        // The cart button sends the order's four fields plus both locations. If order is null only
        // the location keys remain; for example, both locations set gives exactly orderLocation.id
        // and selectedLocation.id.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        if (orderLocation != null) {
            extras.put("orderLocation.id", extrasFactory.getLocationIdString(orderLocation));
        }
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Menu: View Cart Button Click", extras);
    }

    @Override
    public void trackBackButtonPressed(Location selectedLocation) {
        Map<String, String> extras = new HashMap<>();
        if (selectedLocation != null) {
            extras.put("selectedLocation.id", extrasFactory.getLocationIdString(selectedLocation));
        }
        tracker.sendTrackActionEvent("Moo: Menu: Back Button Pressed", extras);
    }
}
