/*
 * Shows the order history list and passes the user's actions to an OrderHistoryPresenter, which
 * pushes orders back through the OrderHistoryView callbacks. Dependencies are injected and the
 * adapter is built in onCreate. The view is attached to the presenter in onViewCreated, each
 * onResume asks for a fresh fetch, and onDestroyView closes dialogs and destroys the presenter. A
 * progress dialog shown in onActivityCreated stays up until updateOrders or
 * displayInvalidOrdersFound hides it. Tapping an order opens the confirmation screen for its UUID,
 * after a warning dialog when the order has a zero id.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationActivity;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter.OrderHistoryAdapter;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.presenter.OrderHistoryPresenter;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.view.OrderHistoryView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import java.util.List;

public class OrderHistoryFragment extends BaseFragmentWithToolbar implements OrderHistoryView {

    @BindView(R.id.mooRecyclerViewOrderHistoryItems)
    RecyclerView recyclerView;
    /**
     * Holds the latest warning or error dialog so onDestroyView can dismiss it; each new dialog
     * overwrites the reference.
     */
    private AlertDialog alertDialog;
    OrderHistoryPresenter presenter;
    private OrderHistoryAdapter adapter;
    CommonFormatters commonFormatters;
    AlertMessageHelper alertMessageHelper;

    /**
     * Adapter positions are turned back into orders here; a null result from the adapter skips the
     * presenter call, and double taps are ignored. The field initializer runs before onCreate, but
     * adapter and presenter are read only when a tap arrives, by which point both are set.
     */
    private RecyclerViewItemGestureDelegate gestureDelegate = new RecyclerViewItemGestureDelegate() {

        @Override
        public void onTapConfirmed(int position) {
            ApiOrder order = adapter.getOrderAtPosition(position);
            if (order != null) {
                presenter.openOrderDetails(order);
            }
        }

        @Override
        public void onDoubleTapConfirmed(int position) {
        }
    };

    public static Fragment newInstance() {
        return new OrderHistoryFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_order_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the adapter is built, because the adapter takes
        // commonFormatters, which this class never assigns itself.
        DaggerComponentHolder.getComponent().inject(this);
        adapter = new OrderHistoryAdapter(gestureDelegate, commonFormatters, customizationsHelper, overrideStrings);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hideDialogs in updateOrders and displayInvalidOrdersFound is what closes this progress
        // dialog.
        showNonBlockingProgressDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.moo_order_history_label);
        // Attaching here, before onResume, matters because refreshOrders does nothing while the
        // presenter has no view.
        presenter.attachView(this);
        presenter.trackState();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the confirmation screen fetches the list
        // again.
        presenter.refreshOrders();
    }

    @Override
    public void onDestroyView() {
        // Dialogs are closed and the presenter destroyed before super.onDestroyView; destroy
        // clears the presenter's view reference, so an order update arriving afterwards is dropped
        // instead of reaching this fragment.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        hideDialogs();
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void tintWidgetsWith(@ColorInt int color) {
    }

    @Override
    public void updateOrders(List<ApiOrder> orders) {
        // The list is replaced first, then the progress dialog from onActivityCreated is hidden.
        adapter.updateItems(orders);
        hideDialogs();
    }

    @Override
    public void openOrderDetails(final ApiOrder order) {

        // Orders with a zero id get a warning first; the confirmation screen opens once it is acknowledged
        if (order.isInvalidZeroIdOrder()) {
            // The location name is formatted into the warning body; both branches launch with the
            // order's UUID rather than its id.
            String locationName = order.getLocationName();
            String message = getString(R.string.moo_invalid_order_body, locationName);
            alertDialog = alertMessageHelper.showMessage(getActivity(),
                                                       R.string.moo_invalid_order_header, message,
                                                       R.string.moo_ok_button,
                                                       new DialogInterface.OnClickListener() {
                                                           @Override
                                                           public void onClick(DialogInterface dialog,
                                                                               int which) {
                                                               getActivity().startActivity(
                                                                       OrderConfirmationActivity.getLaunchIntent(
                                                                               getContext(),
                                                                               order.getOrderUuid()));
                                                           }
                                                       });
        } else {
            getActivity().startActivity(OrderConfirmationActivity.getLaunchIntent(getContext(), order.getOrderUuid()));
        }
    }

    @Override
    public void displayInvalidOrdersFound(final int numberOfOrders) {
        hideDialogs();
        alertDialog = alertMessageHelper.showMessage(getActivity(),
                                                     R.string.moo_error_issue_completing_request,
                                                     new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(
                                                                 DialogInterface dialog, int which) {
                                                             // numberOfOrders is how many orders survived
                                                             // filtering. With 0 of, say, 3 left, OK dismisses
                                                             // the dialog and leaves the screen; with 2 of 3,
                                                             // this handler does nothing and the two valid orders
                                                             // stay listed.
                                                             if (numberOfOrders <= 0) {
                                                                 dialog.dismiss();
                                                                 getActivity().onBackPressed();
                                                             }
                                                         }
                                                     });
    }

    @Override
    public void onViewCartPressed() {
        // Both handlers only forward to the presenter's analytics methods.
        presenter.trackViewCartPressed();
    }

    @Override
    public void onBackPressed() {
        presenter.trackBackPressed();
    }
}
