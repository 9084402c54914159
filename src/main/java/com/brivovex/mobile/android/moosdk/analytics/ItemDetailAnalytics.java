/*
 * Declares item-detail hooks that each take the Item and the selected Location, and the three
 * clear-cart prompt hooks also take the order's Location and the ApiOrder.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

public interface ItemDetailAnalytics
{
    void trackState(Item itemDetails, Location selectedLocation);
    void trackBackPressed(Item itemDetails, Location selectedLocation);
    void trackQuantityIncreaseClick(Item itemDetails, Location selectedLocation);
    void trackQuantityDecreaseClick(Item itemDetails, Location selectedLocation);
    void trackAddToCartClick(Item itemDetails, Location selectedLocation);
    void trackClearCartPrompt(Item itemDetails, Location selectedLocation, Location orderLocation, ApiOrder order);
    void trackClearCartPromptNo(Item itemDetails, Location selectedLocation, Location orderLocation, ApiOrder order);
    void trackClearCartPromptYes(Item itemDetails, Location selectedLocation, Location orderLocation, ApiOrder order);
    /**
     * The third parameter, orderLocation, is typed ApiOrder, and the two flags report whether
     * clearing the cart was needed and whether the add came from a modal.
     */
    void trackAddToCartSuccess(Item itemDetails, Location selectedLocation, ApiOrder orderLocation, boolean clearCartNeeded, boolean triggeredFromModal);
    /**
     * Unlike the prompt hooks, this takes an action string and no order Location.
     */
    void trackClearCartSuccess(Item itemDetails, Location selectedLocation, String action, ApiOrder order);
}
