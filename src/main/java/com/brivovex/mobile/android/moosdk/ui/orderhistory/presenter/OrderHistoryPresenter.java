/*
 * Contract the order history screen calls into; attachView has to come before refreshOrders, since
 * the implementation fetches only while a view is attached, and the track methods report
 * analytics.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.view.OrderHistoryView;

public interface OrderHistoryPresenter extends BasePresenter {
    void attachView(OrderHistoryView view);

    void openOrderDetails(ApiOrder order);

    void trackViewCartPressed();

    void trackBackPressed();

    void trackState();

    void refreshOrders();
}
