/*
 * Converts SDK model objects into the strings sent as analytics extras. Methods given a null
 * nullable argument return null, and the list builders return null for a missing or empty list, so
 * callers can tell "no data" from a value. @NonNull arguments are dereferenced at once and throw
 * on null.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.errors.ErrorCodeProvider;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns orders, locations, items and wallet items into the strings analytics extras carry. Lists
 * (products, payment types) are joined with ";" and each product's fields with ",".
 */
public class AnalyticExtrasFactoryImpl implements AnalyticExtrasFactory {

    /**
     * LIST_SEPARATOR joins the entries of a list, while FIELD_SEPARATOR joins the fields inside
     * one entry or one detail string. The product extra uses both, e.g. "12,3,4.50;7,1,2.00".
     */
    private static final String LIST_SEPARATOR = ";";
    private static final String FIELD_SEPARATOR = ",";

    @Override
    public String getItemId(Item item) {
        return item == null ? null : String.valueOf(item.getId());
    }

    @Override
    public String getMenuItemId(BaseMenuItem item) {
        return item == null ? null : String.valueOf(item.getId());
    }

    @Override
    public String getProductIdString(Item item) {
        // Reads item.getItemId() rather than item.getId(), which getItemId(Item) above returns, so
        // the two methods can give different strings for the same Item.
        return item == null ? null : makeProductIdExtra(item.getItemId());
    }

    @Override
    public String getLocationIdString(@NonNull Location location) {
        return String.valueOf(location.getId());
    }

    @Override
    public String getLocationIdString(@NonNull ApiOrder order) {
        return String.valueOf(order.getLocationId());
    }

    @Override
    public String getOrderIdString(@NonNull ApiOrder order) {
        return String.valueOf(order.getId());
    }

    @Override
    public String getOrderUuidString(@NonNull ApiOrder order) {
        return order.getOrderUuid();
    }

    @Override
    public Map<String, String> makeWalletItemTypeExtras(@NonNull WalletItemBypass walletItem) {
        Map<String, String> extras = new HashMap<>();
        // HashMap accepts null values, so a wallet item with no card type or uuid still yields
        // both keys, mapped to null.
        extras.put("wallet.cardType", walletItem.getCardType());
        extras.put("wallet.uuid", walletItem.getUuid());
        return extras;
    }

    @Override
    public String makeProductIdExtra(int productId) {
        return String.valueOf(productId);
    }

    @Nullable
    @Override
    public String makeEventServiceFeeTipAmountExtra(ApiOrder order) {
        return order == null ? null : String.valueOf(order.getTipAmount());
    }

    @Nullable
    @Override
    public String makeItemIdExtra(ApiOrder targetOrder) {
        // Item ids are joined in line-item order, with the separator before every entry but the
        // first: ids 12 and 7 give "12;7". A null order, or a null or empty list, gives null, not
        // an empty string.
        if (targetOrder == null || targetOrder.getLineItems() == null || targetOrder.getLineItems().isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (LineItem lineItem : targetOrder.getLineItems()) {
            if (builder.length() > 0) {
                builder.append(LIST_SEPARATOR);
            }
            builder.append(lineItem.getItemId());
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public String makeLocationFilterTrackDetail(String sectionId) {
        return sectionId == null ? null : "section:" + sectionId;
    }

    @Nullable
    @Override
    public String makeErrorTrackDetails(Throwable t) {
        if (t == null) {
            return null;
        }
        // The result is the class's simple name, then the code if the throwable implements
        // ErrorCodeProvider, then the message if there is one. An IllegalStateException with
        // message "busy" gives "IllegalStateException,busy"; a throwable implementing
        // ErrorCodeProvider with code 500 and no message gives its name followed by ",500".
        StringBuilder builder = new StringBuilder(t.getClass().getSimpleName());
        if (t instanceof ErrorCodeProvider) {
            builder.append(FIELD_SEPARATOR).append(((ErrorCodeProvider) t).getCode());
        }
        if (t.getMessage() != null) {
            builder.append(FIELD_SEPARATOR).append(t.getMessage());
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public String makePaymentMethodTypeExtra(ApiOrder order) {
        if (order == null || order.getPayments() == null || order.getPayments().isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Same joining as the item ids, using each payment's type, so two payments give their two
        // types separated by ';'.
        for (Payment payment : order.getPayments()) {
            if (builder.length() > 0) {
                builder.append(LIST_SEPARATOR);
            }
            builder.append(payment.getType());
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public String makeDynamicOrderTrackDetailExtra(@NonNull ApiOrder order) {
        // Always returns a string: order 42 at location 7 gives "order:42,location:7,status:"
        // followed by the status.
        return "order:" + order.getId() + FIELD_SEPARATOR + "location:" + order.getLocationId()
                + FIELD_SEPARATOR + "status:" + order.getStatus();
    }

    @Nullable
    @Override
    public String makeProductsIdExtra(@NonNull ApiOrder order) {
        // Same value as makeItemIdExtra, so an order without line items gives null here too.
        return makeItemIdExtra(order);
    }

    @Nullable
    @Override
    public String makeOrderUnitExtra(@NonNull ApiOrder order) {
        // Only a null list gives null; an empty list gives "0". Counts are summed, so counts 2 and
        // 3 give "5".
        if (order.getLineItems() == null) {
            return null;
        }
        int units = 0;
        for (LineItem lineItem : order.getLineItems()) {
            units += lineItem.getCount();
        }
        return String.valueOf(units);
    }

    @Nullable
    @Override
    public String makeProductsIdQuantityPriceExtra(@NonNull ApiOrder order) {
        if (order.getLineItems() == null || order.getLineItems().isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (LineItem lineItem : order.getLineItems()) {
            if (builder.length() > 0) {
                builder.append(LIST_SEPARATOR);
            }
            // Each entry is item id, count, and price times count to two decimals: item 12, count
            // 3, price 1.5 gives "12,3,4.50". Locale.US fixes '.' as the decimal mark, so a device
            // locale that would write "4,50" cannot put an extra ',' among the fields.
            builder.append(lineItem.getItemId()).append(FIELD_SEPARATOR).append(lineItem.getCount())
                    .append(FIELD_SEPARATOR).append(String.format(Locale.US, "%.2f", lineItem.getPrice() * lineItem.getCount()));
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public String makeBrowseTrackDetails(String browseType, String section) {
        // Returns null only when both parts are null. A single null part becomes an empty side, so
        // ("food", null) gives "food," and (null, "101") gives ",101".
        if (browseType == null && section == null) {
            return null;
        }
        return (browseType != null ? browseType : "") + FIELD_SEPARATOR + (section != null ? section : "");
    }
}
