package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

/**
 * State and action definitions for Order History screen.
 */
public interface OrderHistoryAnalytics
{
    void trackState();
    void trackBackButtonPressed();
    /**
     * Open and past orders get different click events.
     */
    void trackOpenOrderClick(ApiOrder order);
    void trackPastOrderClick(ApiOrder order);
    void trackViewCartClick(ApiOrder order);
}
