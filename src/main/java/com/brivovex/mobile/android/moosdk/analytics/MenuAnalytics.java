/*
 * Declares menu hooks that each take the selected Location, and the item click adds the tapped
 * BaseMenuItem while the cart click adds the order and its Location.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;

public interface MenuAnalytics
{
    void trackState(Location selectedLocation);
    void trackItemClick(BaseMenuItem baseMenuItem, Location selectedLocation);
    void trackViewCartButtonClick(ApiOrder order, Location orderLocation, Location selectedLocation);
    void trackBackButtonPressed(Location selectedLocation);
}
