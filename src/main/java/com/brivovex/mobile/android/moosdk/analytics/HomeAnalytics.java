/*
 * Declares home-screen hooks that each take the same leading orderStatus, orderState and
 * isPollingOrder triple, so a caller needs all three current values before reporting any event.
 * Most hooks also take the ApiOrder involved.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

/**
 * State and action definitions for Home screen.
 */
public interface HomeAnalytics
{
    /**
     * Tracks the home screen.
     */
    void trackState(int orderStatus, int orderState, boolean isPollingOrder);
    void trackBackClick(int orderStatus, int orderState, boolean isPollingOrder);
    void trackOpenOrderClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order);
    void trackPastOrderClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order);
    void trackHomeActionClick(int orderStatus, int orderState, boolean isPollingOrder, String action);
    void trackAddToOrderClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order);
    void trackClearCartPrompt(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order);
    /**
     * yesPressed tells which answer to the clear-cart prompt is being reported, so one hook covers
     * both responses.
     */
    void trackClearCartPromptResponse(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order, boolean yesPressed);
    void trackClearCartSuccess(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order);
    /**
     * Takes isCartEmpty and clearCartNeeded as separate flags alongside the order.
     */
    void trackAddItemToCartSuccess(int orderStatus, int orderState, boolean isPollingOrder, boolean isCartEmpty, boolean clearCartNeeded, ApiOrder order);
    void trackViewCartClick(int orderStatus, int orderState, boolean isPollingOrder, ApiOrder order);
}
