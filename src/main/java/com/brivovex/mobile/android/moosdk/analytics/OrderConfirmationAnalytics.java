/*
 * Declares order-confirmation hooks that each take the shown ApiOrder. The hooks from add-to-cart
 * onward also take activeCartOrder, a second ApiOrder for the active cart.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

/**
 * State and action definitions for Order Confirmation screen.
 */
public interface OrderConfirmationAnalytics
{
    void trackState(ApiOrder order);
    void trackBackButton(ApiOrder order);
    void trackRefreshButtonClick(ApiOrder order);
    void trackCancelOrderClick(ApiOrder order);
    void trackCancelOrderPrompt(ApiOrder order);
    void trackCancelOrderPromptNo(ApiOrder order);
    void trackCancelOrderPromptYes(ApiOrder order);
    void trackCancelOrderSuccess(ApiOrder order);
    void trackAddToCartClick(ApiOrder order, ApiOrder activeCartOrder);
    void trackClearCartPrompt(ApiOrder order, ApiOrder activeCartOrder);
    void trackClearCartPromptNo(ApiOrder order, ApiOrder activeCartOrder);
    void trackClearCartPromptYes(ApiOrder order, ApiOrder activeCartOrder);
    /**
     * The two flags are passed through as the caller reports them: clearCartNeeded and
     * triggeredFromCartModal.
     */
    void trackAddToCartSuccess(ApiOrder order, ApiOrder activeCartOrder, boolean clearCartNeeded, boolean triggeredFromCartModal);
    void trackClearCartSuccess(ApiOrder order, ApiOrder activeCartOrder);
}
