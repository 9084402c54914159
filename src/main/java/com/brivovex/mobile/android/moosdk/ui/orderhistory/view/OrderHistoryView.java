/*
 * Presenter-to-screen callbacks: show the filtered list, open one order, and report how many
 * orders were kept.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.view;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

import java.util.List;

public interface OrderHistoryView{
    void updateOrders(List<ApiOrder> orders);

    void openOrderDetails(ApiOrder order);

    void displayInvalidOrdersFound(int length);
}
