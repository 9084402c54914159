/*
 * Reports the browse flow to the tracker: state events when the browse view and the landmark,
 * level and section pickers show, and action events for taps on menu, cart, back, search and
 * location-filter controls. Methods add browseType and section to the extras only when they are
 * non-null, so an absent value drops the key instead of sending null. The extras factory is
 * consulted only for the location id and the order fields.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Browse screen's states and actions, named "Moo: Browse[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class BrowseAnalyticsImpl implements BrowseAnalytics {

    private final AnalyticEventTracker tracker;
    /**
     * Used only by trackMenuPressed and trackViewCartPressed; the other methods build their extras
     * from their own arguments.
     */
    private final AnalyticExtrasFactory extrasFactory;

    public BrowseAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackBrowseState(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        // Keys are added only for non-null arguments, so an unset section leaves the map without a
        // section key rather than with one mapped to null.
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        // A state event, unlike the other methods taking browseType and section, which send action
        // events.
        tracker.sendTrackStateEvent("Moo: Browse: Browse", extras);
    }

    @Override
    public void trackMenuPressed(String browseType, String section, Location location) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        if (location != null) {
            // The location id comes from the factory already turned into a string, since extras
            // values are strings.
            extras.put("location.id", extrasFactory.getLocationIdString(location));
        }
        tracker.sendTrackActionEvent("Moo: Browse: Menu Pressed", extras);
    }

    @Override
    public void trackViewCartPressed(String browseType, String section, ApiOrder order) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        // All four order keys are added together. With AnalyticExtrasFactoryImpl, an order with no
        // line items still gets an order.products key mapped to null, because the null check
        // covers the order, not the values taken from it.
        if (order != null) {
            extras.put("order.id", extrasFactory.getOrderIdString(order));
            extras.put("order.uuid", extrasFactory.getOrderUuidString(order));
            extras.put("order.locationId", extrasFactory.getLocationIdString(order));
            // Carries id, count and line total per item, e.g. "12,3,4.50;7,1,2.00" for two line
            // items.
            extras.put("order.products", extrasFactory.makeProductsIdQuantityPriceExtra(order));
        }
        tracker.sendTrackActionEvent("Moo: Browse: View Cart Pressed", extras);
    }

    /**
     * The back, filter and search actions differ from one another only in the event name; each
     * sends just the optional browseType and section.
     */
    @Override
    public void trackBackPressed(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Back Pressed", extras);
    }

    @Override
    public void trackLocationFilterPressed(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Location Filter Pressed", extras);
    }

    @Override
    public void trackLocationFilterBackPressed(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Location Filter Back Pressed", extras);
    }

    @Override
    public void trackSearchBoxPressed(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Search Box Pressed", extras);
    }

    @Override
    public void trackSearchButtonPressed(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Search Button Pressed", extras);
    }

    @Override
    public void trackCloseSearchViewPressed(String browseType, String section) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Close Search View Pressed", extras);
    }

    @Override
    public void trackSuggestedKeywordPressed(String browseType, String section, String keyword) {
        Map<String, String> extras = new HashMap<>();
        if (browseType != null) {
            extras.put("browseType", browseType);
        }
        if (section != null) {
            extras.put("section", section);
        }
        // The keyword goes in as given, under its own key, next to the browse context.
        if (keyword != null) {
            extras.put("keyword", keyword);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Suggested Keyword Pressed", extras);
    }

    /**
     * The picker state events send an empty map, so these screens are reported without browse
     * context.
     */
    @Override
    public void trackBrowseLandmarksState() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: Browse: Browse Landmarks", extras);
    }

    @Override
    public void trackBrowseLevelsState() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: Browse: Browse Levels", extras);
    }

    @Override
    public void trackBrowseSectionsState() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: Browse: Browse Sections", extras);
    }

    /**
     * The tapped landmark, level or section id is sent under the plain key "id"; only the event
     * name tells which tier was tapped.
     */
    @Override
    public void trackLocationLandmarkTapped(String id) {
        Map<String, String> extras = new HashMap<>();
        if (id != null) {
            extras.put("id", id);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Location Landmark Tapped", extras);
    }

    @Override
    public void trackLocationLevelTapped(String id) {
        Map<String, String> extras = new HashMap<>();
        if (id != null) {
            extras.put("id", id);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Location Level Tapped", extras);
    }

    @Override
    public void trackLocationSectionTapped(String id) {
        Map<String, String> extras = new HashMap<>();
        if (id != null) {
            extras.put("id", id);
        }
        tracker.sendTrackActionEvent("Moo: Browse: Location Section Tapped", extras);
    }
}
