/*
 * Declares cart hooks that each take a non-null ApiOrder, and the item and remove hooks also take
 * an itemPosition.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import androidx.annotation.NonNull;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

public interface CartAnalytics
{
    void trackState(@NonNull ApiOrder order);
    void trackPlaceOrderClick(@NonNull ApiOrder order);
    void trackAddMoreItemsClick(@NonNull ApiOrder order);
    void trackEditClick(@NonNull ApiOrder order);
    void trackDoneClick(@NonNull ApiOrder order);
    void trackBackButtonClick(@NonNull ApiOrder order);
    /**
     * itemPosition is a plain int whose base and range are set by the caller, since the interface
     * does not constrain it.
     */
    void trackItemClick(@NonNull ApiOrder order, int itemPosition);
    void trackRemoveCartButtonClick(@NonNull ApiOrder order, int itemPosition);
    void trackRemoveCartIconClick(@NonNull ApiOrder order, int itemPosition);
    void trackRemoveItemSuccess(@NonNull ApiOrder order, int itemPosition);
    void trackChangePaymentMethodClick(@NonNull ApiOrder order);
}
