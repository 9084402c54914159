/*
 * Fetches order history through OrderManager, filters it and hands the result to the view, while
 * reporting taps and navigation to analytics. refreshOrders registers the listener and starts a
 * fetch only while a view is attached. On each update, the listener filters the manager's history
 * on a computation thread and delivers it on the main thread. destroy nulls the view and
 * unregisters the listener, and the delivery step checks for a null view.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter;

import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.analytics.OrderHistoryAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor.OrderHistoryInteractor;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.view.OrderHistoryView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public class OrderHistoryPresenterImpl implements OrderHistoryPresenter {

    private final OrderHistoryInteractor interactor;
    private final OrderHistoryAnalytics analytics;
    private final OrderManager orderManager;
    private OrderHistoryView view;

    public OrderHistoryPresenterImpl(OrderHistoryInteractor interactor, OrderManager orderManager,
                                     OrderHistoryAnalytics analytics) {
        this.interactor = interactor;
        this.orderManager = orderManager;
        this.analytics = analytics;
    }

    @Override
    public void attachView(OrderHistoryView view) {
        this.view = view;
    }

    @Override
    public void openOrderDetails(ApiOrder order) {
        // Only the literal statuses closed and open are tracked, as past and open order clicks;
        // any other status, or null, goes straight to the view.
        String status = order.getStatus();
        if ("closed".equals(status)) {
            analytics.trackPastOrderClick(order);
        }
        if ("open".equals(status)) {
            analytics.trackOpenOrderClick(order);
        }
        view.openOrderDetails(order);
    }

    @Override
    public void destroy() {
        // Clearing the view makes later refreshOrders calls no-ops and makes a pending delivery
        // return early.
        view = null;
        orderManager.unregisterListener(orderManagerListener);
    }

    @Override
    public void loadCustomizations() {

    }

    @Override
    public void trackViewCartPressed() {
        if (orderManager.getCurrentCartedOrder() != null) {
            analytics.trackViewCartClick(orderManager.getCurrentCartedOrder());
        }
    }

    @Override
    public void trackBackPressed() {
        analytics.trackBackButtonPressed();
    }

    @Override
    public void trackState() {
        analytics.trackState();
    }

    @Override
    public void refreshOrders() {
        // Without a view, no listener is registered and no fetch starts.
        if (view != null) {
            orderManager.registerListener(orderManagerListener);
            orderManager.fetchOrders();
        }
    }

    /**
     * Built on NoOpOrderManagerListener, so only onOrdersUpdated needs overriding here.
     */
    private OrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {

        @Override
        public void onOrdersUpdated(List<ApiOrder> orders) {
            // The list filtered and counted below is orderManager.getOrderHistory(), read when the
            // stream starts and again in the success step.
            Timber.d("onOrderUpdated!");
            // Show only orders with a valid status and report when some were left out
            Observable.fromIterable(orderManager.getOrderHistory())
                      .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                      .filter(new io.reactivex.functions.Predicate<ApiOrder>() {
                          @Override
                          public boolean test(ApiOrder order) {
                              // The empty check runs first, so hasValidStatus is asked only about
                              // orders that carry a status.
                              return !TextUtils.isEmpty(order.getStatus()) &&
                                     order.hasValidStatus();
                          }
                      })
                      .toList()
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnSuccess(new Consumer<List<ApiOrder>>() {
                          @Override
                          public void accept(List<ApiOrder> orders) throws Exception {
                              // The result arrives later on the main thread, possibly after the
                              // fragment has destroyed this presenter.
                              if (view == null) {
                                  return;
                              }
                              view.updateOrders(orders);
                              // Example: with a history of 5 and 3 kept, the 3 are shown and then
                              // 3 is passed to displayInvalidOrdersFound; with all 5 kept, nothing
                              // is reported.
                              if (orders.size() !=
                                  orderManager.getOrderHistory().size()) {
                                  view.displayInvalidOrdersFound(orders.size());
                              }
                          }
                      }).subscribe();
        }

    };
}
