/*
 * Home screen view that shows what HomePresenter reports: a header, a list of active orders, help
 * action rows, and menu rows for order history, payments and ecash. Fields are injected in
 * onCreate. In onStart the presenter is attached and asked to load orders, customizations and
 * tracking, and destroy() is called in onStop, so each attach is paired with a destroy. The
 * presenter drives the screen by calling the HomeView methods here, which toggle visibility, swap
 * the adapter's orders or open dialogs. User taps go back to the presenter's navigate, track and
 * cart methods. Several methods null-check their views because calls may arrive while no view is
 * bound.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.configurable.HomeActionItem;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.cart.CartActivity;
import com.brivovex.mobile.android.moosdk.ui.home.adapter.HomeOrdersAdapter;
import com.brivovex.mobile.android.moosdk.ui.views.HomeActionView;
import com.brivovex.mobile.android.moosdk.ui.views.HomeHeaderView;
import com.brivovex.mobile.android.moosdk.ui.views.HomeMenuView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragmentWithToolbar implements HomeView {

    /**
     * Last help items rendered; showHelpActions compares against it to skip rebuilding identical
     * rows, and any null value here makes the next non-empty list rebuild, since a list never
     * equals null.
     */
    private List<HomeActionItem> helpActionItems = new ArrayList<>();

    @Inject
    HomePresenter presenter;

    @Inject
    CommonFormatters commonFormatters;

    @Inject
    OverrideStrings overrideStrings;

    @Inject
    ImageManager imageManager;

    @Inject
    ViewHelper viewHelper;

    @Inject
    AlertMessageHelper alertMessageHelper;

    @BindView(R.id.moo_recyclerview_home)
    RecyclerView recyclerView;

    @BindView(R.id.moo_home_view_header)
    HomeHeaderView homeHeaderView;

    @BindView(R.id.moo_textview_home_options_order_header)
    View orderHistoryHeader;

    @BindView(R.id.moo_view_home_action_shadow_help_header)
    View helpActionsShadow;

    @BindView(R.id.moo_linearlayout_home_options_help_container)
    LinearLayout helpActionsContainer;

    @BindView(R.id.moo_home_menu_order_history)
    HomeMenuView orderHistoryMenuView;

    @BindView(R.id.moo_home_menu_order_history_shadow)
    View orderHistoryMenuShadow;

    @BindView(R.id.moo_home_menu_payment_methods)
    HomeMenuView paymentMenuView;

    @BindView(R.id.moo_home_menu_ecash)
    HomeMenuView ecashMenuView;

    @BindView(R.id.moo_textview_home_options_help_header)
    OverrideTextView helpHeaderView;

    private HomeOrdersAdapter recyclerViewAdapter;

    // Gesture delegate for the RecyclerView to handle the tap
    private RecyclerViewItemGestureDelegate gestureDelegate = new RecyclerViewItemGestureDelegate() {
        // Maps the tapped row back to its order; rows with no order, or taps rejected by
        // viewHelper.canProcessClick(), are ignored, otherwise the presenter handles the tap with
        // the hosting activity as context.
        @Override
        public void onTapConfirmed(int position) {
            ApiOrder order = recyclerViewAdapter.getItemAtPosition(position);
            if (order != null && viewHelper.canProcessClick()) {
                presenter.onUserTappedOrder(getActivity(), order);
            }
        }

        @Override
        public void onDoubleTapConfirmed(int position) {
            // NO OP
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // attachView runs first so the view is attached before the presenter starts loading orders
        // and customizations.
        presenter.attachView(this);
        presenter.fetchActiveOrders();
        presenter.loadCustomizations();
        presenter.trackState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with attachView in onStart, so the presenter is reattached on the next onStart
        // after each stop.
        presenter.destroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here because onViewCreated and onStart, which read presenter and
        // the helpers, both run after onCreate.
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setNestedScrollingEnabled(false);
        // Creates the adapter object and the layout manager with no orders; the adapter is
        // attached to the list only in showOrdersList, and hideOrdersList relies on this field
        // being non-null.
        ensureEmptyRecyclerViewAdapter();
    }

    @Override
    public void onDestroyView() {
        // Clearing the stored items makes showHelpActions rebuild the rows inside the new view's
        // container instead of returning early on an equal list.
        if (helpActionItems != null) {
            helpActionItems = null;
        }
        super.onDestroyView();
    }

    @Override
    public void tintWidgetsWith(int color) {
        // Each menu view is checked for null because tinting may be requested while no view is
        // bound.
        if (paymentMenuView != null) {
            paymentMenuView.setColorFilter(color);
        }

        if (ecashMenuView != null) {
            ecashMenuView.setColorFilter(color);
        }

        if (orderHistoryMenuView != null) {
            orderHistoryMenuView.setColorFilter(color);
        }
    }

    private void ensureEmptyRecyclerViewAdapter() {
        configureRecyclerViewAdapterWith(null);
    }

    /**
     * The adapter is created only once and the layout manager once per view. Later calls only swap
     * the orders, and null is passed for the initial empty state.
     */
    private void configureRecyclerViewAdapterWith(List<ApiOrder> orders) {
        if (recyclerViewAdapter == null) {
            recyclerViewAdapter = new HomeOrdersAdapter(gestureDelegate, commonFormatters, customizationsHelper, overrideStrings);
        }
        // The layout manager belongs to the RecyclerView instance, so a recreated view gets a new
        // one while the adapter field carries over.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerViewAdapter.setOrders(orders);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is resolved through overrideStrings on every resume and set on both the
        // activity and this fragment's toolbar.
        final String title = overrideStrings.getString(R.string.moo_general_header);
        getActivity().setTitle(title);
        setTitle(title);
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_home;
    }

    @OnClick(R.id.moo_home_view_header)
    void onBrowseRestaurantsClick() {
        presenter.navigateToBrowseRestaurants(getActivity());
    }

    @OnClick(R.id.moo_home_menu_order_history)
    void onOrderHistoryClick() {
        presenter.navigateToOrderHistory(getActivity());
    }

    @OnClick(R.id.moo_home_menu_payment_methods)
    void onSavedPaymentClick() {
        presenter.navigateToSavedPayment(getActivity());
    }

    @OnClick(R.id.moo_home_menu_ecash)
    void onRedCarpetClick() {
        presenter.navigateToRedCarpet(getActivity());
    }

    @Override
    public void showHeader() {
        homeHeaderView.configureWith(customizationsHelper, imageManager);
    }

    private void hideHelpActions() {
        // Container and shadow are hidden together, and the stored items are dropped so a later
        // list is rebuilt.
        helpActionsContainer.setVisibility(View.GONE);
        helpActionsShadow.setVisibility(View.GONE);
        if (helpActionItems != null) {
            helpActionItems = null;
        }
    }

    @Override
    public void showHelpActions(final List<HomeActionItem> helpActionItems, int primaryColor) {
        // Null or empty input hides the section rather than leaving rows from an earlier list
        // visible.
        if (helpActionItems == null || helpActionItems.isEmpty()) {
            hideHelpActions();
            return;
        }

        // List.equals compares element by element, so a new list with equal items still skips the
        // rebuild; the parameter shadows the field, which is why the stored copy is read through
        // this.
        if (helpActionItems.equals(this.helpActionItems)) {
            // No NEED to recreate the same views again if the data items remain the same
            return;
        }

        this.helpActionItems = helpActionItems;

        // Removes only the earlier action rows; the help header is a child of the same container.
        for (int i = helpActionsContainer.getChildCount() - 1; i >= 0; i--) {
            // The loop runs backwards so removing a child does not shift the indices still to be
            // visited.
            if (helpActionsContainer.getChildAt(i) instanceof HomeActionView) {
                helpActionsContainer.removeViewAt(i);
            }
        }
        for (int i = 0; i < this.helpActionItems.size(); i++) {
            // Rows are appended after the header in list order, one per item.
            HomeActionView itemView = new HomeActionView(getActivity());
            final HomeActionItem item = this.helpActionItems.get(i);
            // The boolean passed is i < size - 1, true for every row but the last: with three
            // items, i = 0 and 1 give true and i = 2 gives false.
            itemView.configureWith(item.getLabel(), null, primaryColor, i < helpActionItems.size() - 1, imageManager);
            // item is final so each listener sends its own label and URL to the presenter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.navigateToHelpUrl(getActivity(), item.getLabel(), item.getUrl());
                }
            });
            helpActionsContainer.addView(itemView);
        }

        // The section becomes visible only after all rows are added, and the header text is set
        // through its override key on every rebuild.
        helpActionsContainer.setVisibility(View.VISIBLE);
        helpActionsShadow.setVisibility(View.VISIBLE);
        helpHeaderView.setTextWithOverride(R.string.moo_home_help_section_header);
    }

    @Override
    public void showOrdersList(List<ApiOrder> orders) {
        // recyclerView is null once the view binding is cleared, so orders reported then are
        // dropped.
        if (recyclerView != null) {
            configureRecyclerViewAdapterWith(orders);
            // Setting the adapter on every call restores the adapter that hideOrdersList detaches.
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOrdersList() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            // Detaches the adapter, then empties its orders with an empty list rather than null;
            // the adapter exists here because onViewCreated created it.
            recyclerView.setAdapter(null);
            recyclerViewAdapter.setOrders(new ArrayList<ApiOrder>());
        }
    }

    @Override
    public void hideOrderHistory() {
        // The menu row's visibility guards all three views, so repeated calls do nothing; a row in
        // any other state, such as INVISIBLE, is left as it is.
        if (orderHistoryMenuView.getVisibility() == View.VISIBLE) {
            orderHistoryHeader.setVisibility(View.GONE);
            orderHistoryMenuView.setVisibility(View.GONE);
            orderHistoryMenuShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderHistory() {
        if (orderHistoryMenuView.getVisibility() == View.GONE) {
            orderHistoryHeader.setVisibility(View.VISIBLE);
            orderHistoryMenuView.setVisibility(View.VISIBLE);
            orderHistoryMenuShadow.setVisibility(View.VISIBLE);
        }
    }

    /*
	 * Customized Dialog
	 */
    @Override
    public void promptUserToConfirmAlcoholItemRemoval (final ApiOrder order, final Location location) {
        // A null order shows nothing. Otherwise both progress dialogs are closed first, and the
        // alcohol items are removed only from the alert's click listener.
        if (order != null) {
            hideBlockingProgressDialog();
            hideNonBlockingProgressDialog();

            alertMessageHelper.showMessage(getActivity(), R.string.moo_order_no_alcohol_error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Items with alcohol(s) get removed from cart
                    presenter.removeAlcoholItemsFromCart(order, location);
                }
            });
        }
    }

    @Override
    public void displayAlcoholIfOffError () {
        hideBlockingProgressDialog();
        hideNonBlockingProgressDialog();

        // No listener is passed, so this alert leads to no presenter call.
        alertMessageHelper.showMessage(getActivity(), R.string.moo_order_alcohol_closed, null);
    }

    @Override
    public void displayLocationIsClosed(Location location) {
        hideBlockingProgressDialog();
        hideNonBlockingProgressDialog();

    }

    @Override
    public void displayLocationIsClosedForReorder(Location location) {
        hideBlockingProgressDialog();
        hideNonBlockingProgressDialog();

        alertMessageHelper.showMessage(getActivity(), R.string.moo_location_unavailable_error, R.string.moo_ok_button, null);
    }

    @Override
    public void displayNewOrderLocationDiffersFromCartedLocation(final ApiOrder newOrder) {
        hideBlockingProgressDialog();
        hideNonBlockingProgressDialog();

        alertMessageHelper.showYesNoMessage(getActivity(), R.string.moo_empty_cart_warning_header, R.string.moo_empty_cart_warning, R.string.moo_clear_cart_label, R.string.moo_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // BUTTON_POSITIVE clears the cart and adds the new order; any other button value,
                // such as the negative button, cancels the replacement through the presenter.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    presenter.clearCartAndAddNewOrder(newOrder);
                } else {
                    presenter.onUserCanceledCartReplacement(newOrder);
                }
            }
        });
    }

    @Override
    public void navigateToCart() {
        startActivity(CartActivity.getLaunchIntent(getActivity()));
    }

    @Override
    public void hideEcashButton() {
        // The payment row's separator is hidden or shown together with the ecash row.
        paymentMenuView.setSeparatorVisibility(View.GONE);
        ecashMenuView.setVisibility(View.GONE);
    }

    @Override
    public void showEcashButton() {
        paymentMenuView.setSeparatorVisibility(View.VISIBLE);
        ecashMenuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Only records the event; the back navigation itself is not performed here.
        presenter.trackBackPressed();
    }

    @Override
    public void onViewCartPressed() {
        presenter.trackViewCartPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, is handled as back: it is tracked, the activity's
        // onBackPressed runs, and true marks the item as consumed.
        presenter.trackBackPressed();
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void showInvalidOrderDialog(ApiOrder order, DialogInterface.OnClickListener errorClickListener) {
        // order must be non-null; its location name fills the body string, and the caller's
        // listener is passed through to the alert.
        String locationName = order.getLocationName();
        String dialogBody = getString(R.string.moo_invalid_order_body, locationName);
        alertMessageHelper.showMessage(getActivity(), R.string.moo_invalid_order_header, dialogBody, R.string.moo_ok_button, errorClickListener);
    }
}
