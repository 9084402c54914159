/*
 * Declares conversions from menu items, locations, orders and wallet items into strings and string
 * maps, the same shapes AnalyticEventTracker accepts as extras. Methods marked @Nullable may
 * return null, so a caller must check before putting such a result into an extras map.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

import java.util.Map;

public interface AnalyticExtrasFactory {

    /*
        Interface defining methods for getting specific info from the passed in objects
        and parsing the resulting info into string forms suitable for sharing out to an Analytics pipeline.
    */

    String getItemId(Item item);

    String getMenuItemId(BaseMenuItem item);

    String getProductIdString(Item item);

    /**
     * Two overloads read the location id either from a Location or from an ApiOrder, and both
     * require a non-null argument.
     */
    String getLocationIdString(@NonNull Location location);

    String getLocationIdString(@NonNull ApiOrder order);

    String getOrderIdString(@NonNull ApiOrder order);

    String getOrderUuidString(@NonNull ApiOrder order);

    /**
     * Unlike every other method here, this returns a whole map of extras rather than a single
     * string.
     */
    Map<String, String> makeWalletItemTypeExtras(@NonNull WalletItemBypass walletItem);

    String makeProductIdExtra(int productId);

    @Nullable
    String makeEventServiceFeeTipAmountExtra(@VisibleForTesting ApiOrder order);

    @Nullable
    String makeItemIdExtra(@VisibleForTesting ApiOrder targetOrder);

    @Nullable
    String makeLocationFilterTrackDetail(String sectionId);

    @Nullable
    String makeErrorTrackDetails(Throwable t);

    @Nullable
    String makePaymentMethodTypeExtra(ApiOrder order);

    @Nullable
    String makeDynamicOrderTrackDetailExtra(@NonNull ApiOrder order);

    @Nullable
    String makeProductsIdExtra(@NonNull ApiOrder order);

    @Nullable
    String makeOrderUnitExtra(@NonNull ApiOrder order);

    @Nullable
    String makeProductsIdQuantityPriceExtra(@NonNull ApiOrder order);

    /**
     * Takes the same browseType and section pair that most BrowseAnalytics hooks receive.
     */
    @Nullable
    String makeBrowseTrackDetails(String browseType, String section);
}
