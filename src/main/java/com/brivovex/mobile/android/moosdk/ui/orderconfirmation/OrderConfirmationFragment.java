/*
 * Shows one placed order, either as an active order with a scannable barcode header or as a closed
 * order with a plain text header, and passes every user action to an injected presenter. The
 * presenter is attached in onViewCreated, the order is fetched again on each onResume from the
 * uuid in the arguments, and the presenter then calls back display methods declared on
 * OrderConfirmationView. The order field, the refresh menu item state and the window brightness
 * are shared across these callbacks. Content stays hidden behind a progress indicator until a
 * display method finishes.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithMenuSupport;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.adapter.OrderConfirmationItemAdapter;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.barcode.BarcodeImageView;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter.OrderConfirmationPresenter;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Screen controller driven by OrderConfirmationPresenter: the presenter decides what to show and
 * calls the view methods overridden here, while this class only changes views, dialogs, the menu
 * and the window.
 */
public class OrderConfirmationFragment extends BaseFragmentWithMenuSupport implements OrderConfirmationView {

    /**
     * Bound to the view id named for a favorite button, but it acts as the cancel-order button;
     * its clicks reach onCancelOrderClicked.
     */
    @BindView(R2.id.my_order_favorite_button)
    OverrideButton cancelOrderButton;

    /**
     * Header for the default location; displayActiveOrderUiWith shows either this container or the
     * non-default one below, never both.
     */
    @BindView(R2.id.moo_order_details)
    RelativeLayout bottomHeaderDefaultContainer;
    @BindView(R2.id.moo_order_details_non_default)
    LinearLayout bottomHeaderNonDefaultContainer;
    @BindView(R2.id.moo_order_time)
    OverrideTextView orderEstimatedPickupTime;
    @BindView(R2.id.moo_order_code)
    OverrideTextView orderPickupCode;
    @BindView(R2.id.moo_order_pickup_line2)
    OverrideTextView pickupLine2;
    @BindView(R2.id.moo_order_pickup_line3)
    OverrideTextView pickupLine3;
    @BindView(R2.id.moo_order_pickup_line4)
    OverrideTextView pickupLine4;
    @BindView(R2.id.moo_order_table)
    TableLayout pickupInfoContainer;

    /**
     * Views for the non-barcode header, filled only by displayClosedOrder.
     */
    @BindView(R2.id.moo_cart_name)
    OverrideTextView nobarcodeLocationSection;
    @BindView(R2.id.moo_cart_time)
    OverrideTextView nobarcodeCanceledTime;
    @BindView(R2.id.moo_cart_cancel_status_text)
    OverrideTextView nobarcodeCanceledLabel;
    @BindView(R2.id.moo_cart_status)
    OverrideTextView nobarcodeCanceledOrderStatus;
    @BindView(R2.id.moo_confirmation_code_cancel)
    OverrideTextView nobarcodeOrderConfirmationText;

    @BindView(R2.id.moo_order_address)
    OverrideTextView orderPickupLocationName;
    @BindView(R2.id.moo_order_address2)
    OverrideTextView orderPickupLocationSection;
    @BindView(R2.id.moo_order_address_title)
    OverrideTextView pickupLocationLabel;
    @BindView(R2.id.moo_order_status)
    OverrideTextView orderStatus;
    @BindView(R2.id.moo_placed_at_time)
    OverrideTextView orderPlaceAtTime;

    @BindView(R2.id.moo_grand_total)
    OverrideTextView grandTotal;

    @BindView(R2.id.moo_transaction_id)
    OverrideTextView transactionConfirmationText;

    @BindView(R2.id.moo_confirmation_code)
    OverrideTextView orderConfirmationText;

    @BindView(R2.id.moo_barcode_header)
    BarcodeImageView barcode;

    /**
     * Delivery-method popover, shown or hidden by updatePopoverButton.
     */
    @BindView(R2.id.popover_container)
    RelativeLayout popoverContainer;
    @BindView(R2.id.pop_over_text)
    OverrideTextView popoverText;
    @BindView(R2.id.pop_over_icon)
    ImageView popoverIcon;

    @BindView(R2.id.moo_order_items_list)
    RecyclerView recyclerView;

    @BindView(R2.id.moo_order_container)
    ViewGroup sceneRoot;
    /**
     * Child BARCODE_VIEW_POSITION holds the barcode header and child NON_BARCODE_VIEW_POSITION the
     * closed-order header.
     */
    @BindView(R2.id.moo_order_confirmation_header_switcher)
    ViewSwitcher barcodeViewSwitcher;

    /**
     * Covers the barcode until it is ready; the presenter toggles it through
     * show/hideBarcodeNotReadyOverlay.
     */
    @BindView(R2.id.moo_order_barcode_overlay)
    View barcodeOverlay;
    @BindView(R2.id.moo_order_barcode_overlay_progress)
    ImageView barcodeOverlayProgress;

    @BindView(R2.id.moo_scroll_view)
    NestedScrollView scrollView;

    @BindView(R2.id.moo_location_banner)
    ImageView locationBanner;
    @BindView(R2.id.moo_location_toolbar)
    Toolbar toolbar;

    @BindView(R2.id.moo_order_again_container)
    ViewGroup orderAgainButtonContainer;

    /**
     * Dagger assigns this and the next three fields in onCreate; field injection needs them
     * non-private.
     */
    OverrideStrings overrideStrings;

    ImageManager imageManager;

    CommonFormatters commonFormatters;

    AlertMessageHelper alertMessageHelper;

    OrderConfirmationPresenter presenter;

    /**
     * Looked up lazily from the toolbar and cached, because the menu item view exists only after
     * the menu is inflated.
     */
    private View refreshIconView;
    private ObjectAnimator refreshIconAnimator;
    /**
     * Stored so that onCreateOptionsMenu, which may run after a display method, applies the same
     * refresh visibility.
     */
    private boolean shouldShowRefreshItem;
    /**
     * Order uuid read from the arguments; when it is empty, onResume never fetches an order.
     */
    private String displayedUuid;

    private MenuItem refreshMenuItem;

    /**
     * Last order shown; the click and dialog handlers read it, so they rely on a display method
     * having run first.
     */
    private ApiOrder order;

    private OrderConfirmationItemAdapter recyclerViewAdapter;

    /**
     * Degrees turned in each cycle of the refresh icon animation.
     */
    private static final int ICON_ROTATION_AMOUNT = 180;
    private static final int BARCODE_VIEW_POSITION = 0;
    private static final int NON_BARCODE_VIEW_POSITION = 1;

    /**
     * Null unless the host activity implements the interface; while null, displayCartWithOrder
     * does nothing.
     */
    private OrderConfirmationContainer orderConfirmationContainer;

    public static Fragment newInstance() {
        return new OrderConfirmationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated, which already calls the presenter.
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the outer NestedScrollView scroll the item list together with the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);

        // Hides the page until displayClosedOrder or displayActiveOrderUiWith calls
        // hideFullScreenProgressDialog.
        showFullScreenProgressDialog();

        presenter.attachView(this);
        presenter.loadCustomizations();

        // Creates the adapter and layout manager early, so later calls only swap in items.
        ensureEmptyRecyclerViewAdapter();

        // If the key is missing, displayedUuid is null and onResume skips the fetch.
        displayedUuid = getArguments().getString("EXTRA_ORDER_UUID");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume pairs with stopAutoRefresh in onPause, so updates run only while
        // the screen is in the foreground.
        if(!TextUtils.isEmpty(displayedUuid)) {
            presenter.fetchOrderWithUuid(displayedUuid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopAutoRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is looked up once and reused when the menu is rebuilt.
        if (refreshMenuItem == null) {
            refreshMenuItem = menu.findItem(R.id.moo_item_menu_refresh);
        }

        if (refreshMenuItem != null) {
            Drawable icon = refreshMenuItem.getIcon();
            if (icon != null) {
                // SRC_IN keeps the icon's shape from its alpha and paints it solid white.
                icon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                refreshMenuItem.setIcon(icon);
            }
            refreshMenuItem.setVisible(shouldShowRefreshItem);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        // Removing the listener stops later scroll events from changing brightness; -1 clears the
        // window's brightness override.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        setScreenBrightnessTo(-1.0f);
        super.onDestroyView();
    }

    protected void ensureEmptyRecyclerViewAdapter() {
        List<LineItem> emptyList = new ArrayList<>();
        configureRecyclerViewAdapterWith(emptyList);
    }

    protected void configureRecyclerViewAdapterWith(List<LineItem> lineItemList) {
        // Created only on the first call; later calls only replace the items, and
        // displayOrderItemsWith attaches the adapter.
        if (recyclerViewAdapter == null) {
            recyclerViewAdapter = new OrderConfirmationItemAdapter(commonFormatters, customizationsHelper);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerViewAdapter.setItems(lineItemList);
    }

    @OnClick(R2.id.my_order_favorite_button)
    @SuppressWarnings("unused")
    void onCancelOrderClicked() {
        // order must already be set; its uuid is the one the presenter cancels.
        presenter.trackCancelOrderClick(order);
        presenter.cancelOrder(order.getOrderUuid());
    }

    @OnClick(R2.id.moo_btn_order_again)
    @SuppressWarnings("unused")
    void onOrderAgainClicked() {
        presenter.orderAgain(order.getOrderUuid());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        if (item.getItemId() == R.id.moo_item_menu_refresh) {
            // Asks the presenter to reload the order currently shown.
            presenter.refreshOrder(order.getOrderUuid());
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void startRefreshAnimation() {
        // May still be null if the menu has not been inflated, and then the whole method does
        // nothing.
        if (refreshIconView == null) {
            refreshIconView = toolbar.findViewById(R.id.moo_item_menu_refresh);
        }

        if (refreshIconView != null) {
            if (refreshIconAnimator == null) {
                // The target is fixed when the animator is created: from rotation 0 the icon turns
                // 0 to 180, then jumps back to 0 and repeats without end.
                refreshIconAnimator = ObjectAnimator.ofFloat(refreshIconView, "rotation", refreshIconView.getRotation() + ICON_ROTATION_AMOUNT);
                refreshIconAnimator.setRepeatMode(ValueAnimator.RESTART);
                refreshIconAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }

            if (!refreshIconAnimator.isStarted()) {
                refreshIconAnimator.start();
            }

            // Disabled so repeated taps cannot start more refreshes while one is running.
            refreshIconView.setEnabled(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_orderconfirmation;
    }

    @Override
    protected int getMenuLayout() {
        return R.menu.moo_menu_refresh;
    }

    @Override
    public void displayClosedOrder(ApiOrder order) {
        this.order = order;
        // A closed order hides both cancel and refresh and offers order again instead.
        cancelOrderButton.setVisibility(View.GONE);
        if (refreshMenuItem != null) {
            refreshMenuItem.setVisible(false);
        }
        shouldShowRefreshItem = false;

        orderAgainButtonContainer.setVisibility(View.VISIBLE);

        String orderConfirmationNumberTemplate = overrideStrings.getString(R.string.moo_confirmation_number_label);
        // The template is filled with the friendly id, then uppercased in the default locale.
        nobarcodeOrderConfirmationText.setText(String.format(orderConfirmationNumberTemplate, order.getFriendlyId()).toUpperCase(Locale.getDefault()));

        String locationDescription = order.getLocationDescription();
        if (TextUtils.isEmpty(locationDescription)) {
            // Falls back to a fixed string when the order has no location description.
            locationDescription = getString(R.string.moo_location_description_empty_text);
        }
        nobarcodeLocationSection.setText(locationDescription);

        String updatedTime = commonFormatters.getFormattedFullOrderDate(order.getUpdatedAt());
        nobarcodeCanceledTime.setText(updatedTime);

        hideBarcode();

        // Default customizations show the raw status; otherwise the formatter may show the
        // fulfillment status.
        if (customizationsHelper.useDefaults()) {
            nobarcodeCanceledOrderStatus.setText(commonFormatters.formatStatus(overrideStrings, order.getStatus()));
        } else {
            nobarcodeCanceledOrderStatus.setText(commonFormatters.formatStatusOrFulfillmentStatus(overrideStrings, order));
        }

        // Undoes the barcode screen's listener and full brightness, then returns to the top of the
        // page.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        setScreenBrightnessTo(-1.0f);
        scrollView.scrollTo(0, 0);

        setTitle(order.getLocationName());
        grandTotal.setText(commonFormatters.getFormattedPrice(order.getTotal()));

        displayOrderItemsWith(order.getLineItems());

        hideFullScreenProgressDialog();
    }

    /**
     * Re-attaching and notifying on each call makes the list show exactly the given items.
     */
    private void displayOrderItemsWith(List<LineItem> lineItems) {
        configureRecyclerViewAdapterWith(lineItems);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayActiveOrderUiWith(final ApiOrder order, final Location location, boolean isDefaultLocation) {
        setTitle(overrideStrings.getString(R.string.moo_order_confirmation_header));
        if (refreshMenuItem != null) {
            refreshMenuItem.setVisible(true);
        }

        locationBanner.setVisibility(View.GONE);
        if (isDefaultLocation) {
            bottomHeaderDefaultContainer.setVisibility(View.VISIBLE);
            bottomHeaderNonDefaultContainer.setVisibility(View.GONE);
            orderPickupLocationName.setText(order.getLocationName());
            orderPickupLocationSection.setText(order.getLocationDescription());
            orderPickupCode.setVisibility(View.GONE);
        } else {
            // Grey is set only on the non-default path, so the default path keeps whatever color
            // the text already had.
            orderConfirmationText.setTextColor(ContextCompat.getColor(locationBanner.getContext(), R.color.moo_bp_grey_6));
            presenter.updateLockerBankText(order, overrideStrings);
            bottomHeaderDefaultContainer.setVisibility(View.GONE);
            bottomHeaderNonDefaultContainer.setVisibility(View.VISIBLE);
            pickupLine2.setText(order.getLocationName());
            pickupLine3.setText(order.getLocationDescription());

            // Placeholder until the delivery-method callback provides a time; if
            // hideDeliveryMethodHandler runs, the "-" stays.
            orderEstimatedPickupTime.setText("-");

            orderStatus.setText(commonFormatters.formatStatusOrFulfillmentStatus(overrideStrings, order));

            // Exactly one handler runs: one with a delivery method, which shows the popover and
            // pickup timer, or one that hides the popover.
            customizationsHelper.determineDeliveryMethodToUse(location, new CustomizationsHelper.DeliveryMethodCallback() {
                @Override
                public void useDeliveryMethodHandler(DeliveryMethod deliveryMethod) {
                    updatePopoverButton(location, deliveryMethod);
                    orderEstimatedPickupTime.setText(commonFormatters.formatEstimatedPickUpTime(deliveryMethod.getPickupTimerMinutes()));
                }

                @Override
                public void hideDeliveryMethodHandler() {
                    updatePopoverButton(location, null);
                }
            });

            String createdAt = order.getCreatedAt();
            // An empty timestamp shows "-"; otherwise the text is the short-month date, a newline,
            // then the time.
            if (TextUtils.isEmpty(createdAt)) {
                orderPlaceAtTime.setText("-");
            } else {
                String orderPlaceAtTime = commonFormatters.getFormattedFullOrderDateShortMonth(createdAt) + "\n" + commonFormatters
                        .getFormattedOrderTime(createdAt);
                this.orderPlaceAtTime.setText(orderPlaceAtTime);
            }
        }

        // Remembered for the next menu creation, because refreshMenuItem may still be null here.
        shouldShowRefreshItem = true;
        grandTotal.setText(commonFormatters.getFormattedPrice(order.getTotal()));

        String transactionIdNumber = order.getTransactionId();

        // Without a transaction id the view keeps its earlier text.
        if (transactionIdNumber != null) {
            String transactionIdString = getString(R.string.moo_transaction_id_prefix) + transactionIdNumber;
            transactionConfirmationText.setText(transactionIdString);
        }

        // On this path the cancel button is hidden and disabled whatever the order's state.
        cancelOrderButton.setVisibility(View.GONE);
        cancelOrderButton.setEnabled(false);

        updateExpressLane(order.isExpressLane());

        displayOrderItemsWith(order.getLineItems());

        // Assigned near the end, so a handler running before this line still sees the earlier
        // order.
        this.order = order;

        hideFullScreenProgressDialog();
    }

    @Override
    public void displayBarcodeHeaderWith(ApiOrder order) {
        // The first switch to the barcode child happens without animation.
        barcodeViewSwitcher.setAnimateFirstView(false);
        barcodeViewSwitcher.setDisplayedChild(BARCODE_VIEW_POSITION);

        // A non-empty pickup code from the fulfillment location wins; a null location or empty
        // code falls back to the order id as text.
        boolean useFulfillmentCode = (order.getFulfillmentLocation() != null && !TextUtils.isEmpty(order.getFulfillmentLocation().getPickupCode()));
        String barcodeData = useFulfillmentCode ? order.getFulfillmentLocation().getPickupCode() : String.valueOf(order.getId());
        barcode.generateBarcodeWithData(barcodeData, BarcodeFormat.AZTEC);

        String orderConfirmationNumberTemplate = overrideStrings.getString(R.string.moo_confirmation_number_label);
        orderConfirmationText.setText(String.format(orderConfirmationNumberTemplate, order.getFriendlyId()).toUpperCase(Locale.getDefault()));
        // Full brightness makes the barcode easier to scan; the listener below lowers it again
        // once the barcode scrolls off.
        setScreenBrightnessTo(1.0f);

        // Keep the screen at full brightness only while the barcode is on screen
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v , int scrollX , int scrollY , int oldScrollX , int oldScrollY) {
                // getHitRect fills the scroll view's bounds, and getLocalVisibleRect returns true
                // while any part of the barcode is visible.
                Rect scrollBounds = new Rect();
                v.getHitRect(scrollBounds);

                if (barcode.getLocalVisibleRect(scrollBounds)) {
                    setScreenBrightnessTo(1.0f);
                } else {
                    setScreenBrightnessTo(-1.0f);
                }
            }
        });

        // The presenter decides whether the not-ready overlay covers the barcode.
        presenter.updateBarcodeOverlayVisilibity(order);
    }

    /**
     * A null delivery method leaves the popover INVISIBLE, keeping its space, and removes its
     * click listener.
     */
    private void updatePopoverButton(final Location location, final DeliveryMethod deliveryMethod) {
        if (deliveryMethod != null) {
            popoverText.setText(deliveryMethod.getUiLabel());
            popoverIcon.setVisibility(View.VISIBLE);
            popoverContainer.setVisibility(View.VISIBLE);
            popoverContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleDeliveryMethodClick(location, deliveryMethod, overrideStrings);
                }
            });
        } else {
            popoverText.setText("");
            popoverIcon.setVisibility(View.GONE);
            popoverContainer.setVisibility(View.INVISIBLE);
            popoverContainer.setOnClickListener(null);
        }
    }

    private void updateExpressLane(boolean expressLane) {
        if (expressLane) {
            showExpressLane();
        } else {
            hideExpressLane();
        }
    }

    /**
     * The padding is saved and restored around the drawable changes, with no end icon and no click
     * action.
     */
    private void hideExpressLane() {
        int paddingInDip = pickupLocationLabel.getCompoundDrawablePadding();
        pickupLocationLabel.setCompoundDrawablePadding(0);
        pickupLocationLabel.setCompoundDrawables(null, null, null, null);
        pickupLocationLabel.setTextWithOverride(R.string.moo_pickup_location_label);
        pickupLocationLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        pickupLocationLabel.setOnClickListener(null);
        pickupLocationLabel.setCompoundDrawablePadding(paddingInDip);
    }

    /**
     * Same as hideExpressLane but adds a question-mark end icon and a tap that explains
     * express-lane pickup.
     */
    private void showExpressLane() {
        int paddingInDip = pickupLocationLabel.getCompoundDrawablePadding();
        pickupLocationLabel.setCompoundDrawablePadding(0);
        pickupLocationLabel.setCompoundDrawables(null, null, null, null);
        pickupLocationLabel.setTextWithOverride(R.string.moo_pickup_location_label);
        pickupLocationLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.question_mark, 0);
        pickupLocationLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertMessageHelper.showMessage(getContext(), R.string.moo_express_lane_pickup, R.string.moo_express_lane_instructions,
                        R.string.moo_popup_dismiss_button, null);
            }
        });
        pickupLocationLabel.setCompoundDrawablePadding(paddingInDip);
    }

    @Override
    public void stopRefreshAnimation() {
        // end() snaps the icon to the animation's final rotation rather than leaving it part way.
        if (refreshIconAnimator != null && refreshIconAnimator.isStarted()) {
            refreshIconAnimator.end();
        }
        if (refreshIconView != null) {
            refreshIconView.setEnabled(true);
        }
        // Also clears the blocking progress dialog, so this method ends any refresh or cancel in
        // progress.
        hideBlockingProgressDialog();
    }

    @Override
    public void promptUserToCancelOrder(String alcoholErrorUuid) {
        // Closes open dialogs before the confirmation appears.
        hideDialogs();
        presenter.trackCancelOrderPrompt(order);
        DialogInterface.OnClickListener orderConfirmedHandler = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes disables the button, shows progress and tries the cancel; No only re-enables
                // the button.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    cancelOrderButton.setEnabled(false);
                    startRefreshAnimation();
                    presenter.trackCancelOrderPromptPositive(order);

                    presenter.attemptToCancelOrder(order);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    presenter.trackCancelOrderPromptNegative(order);
                    cancelOrderButton.setEnabled(true);
                }
            }
        };
        alertMessageHelper.showYesNoMessage(getActivity(), R.string.moo_cancel_confirm_alert, R.string.moo_confirm_cancel_button, R.string.moo_no_button,
                orderConfirmedHandler);
    }

    @Override
    public void displayErrorCancelingOrder(String alcoholErrorId, Throwable t) {
        hideDialogs();
        DialogInterface.OnClickListener orderConfirmedHandler = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    cancelOrderButton.setEnabled(false);
                    startRefreshAnimation();
                    presenter.trackCancelOrderPromptPositive(order);
                    presenter.attemptToCancelOrder(order);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    // Unlike the first prompt, declining also hides the blocking progress left
                    // from the failed attempt.
                    hideBlockingProgressDialog();
                    presenter.trackCancelOrderPromptNegative(order);
                    cancelOrderButton.setEnabled(true);
                }
            }
        };
        alertMessageHelper.showYesNoMessage(getActivity(), R.string.moo_cannot_cancel_error, R.string.moo_retry_text, R.string.moo_no_button,
                orderConfirmedHandler);
    }

    @Override
    public void transitionToCanceledOrder(String alcoholErrorUuid) {
        // After a cancel, the barcode brightness is undone and dismissing the message acts as a
        // back press on the host activity.
        hideDialogs();
        cancelOrderButton.setVisibility(View.GONE);
        setScreenBrightnessTo(-1.0f);

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        };

        alertMessageHelper.showMessage(getActivity(), R.string.moo_cancelation_confirmation, clickListener);
    }

    @Override
    public void displayCartWithOrder(ApiOrder apiOrder) {
        // Forwards only when there is a host implementing the container interface and a non-null
        // order.
        if (orderConfirmationContainer != null && apiOrder != null) {
            orderConfirmationContainer.displayCart(apiOrder);
        }
    }

    @Override
    public void promptUserToConfirmAlcoholItemRemoval(final ApiOrder apiOrder, final Location location) {
        // A null order shows no dialog; confirming asks the presenter to remove alcohol items.
        if (apiOrder != null) {
            hideDialogs();
            DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.removeAlcoholItemsFromCart(apiOrder, location);
                }
            };
            alertMessageHelper.showMessage(getActivity(), R.string.moo_order_no_alcohol_error, positiveClickListener);
        }
    }

    @Override
    public void displayLocationIsClosed(Location location) {
        hideDialogs();
        alertMessageHelper.showMessage(getActivity(), R.string.moo_location_unavailable_error, R.string.moo_ok_button, null);
    }

    @Override
    public void displayNewOrderLocationDiffersFromCartedLocation(final ApiOrder newOrder, final ApiOrder cartedOrder) {
        hideDialogs();
        DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Clearing the cart and adding the new order happens only on the positive
                    // button; negative only records the choice.
                    presenter.trackClearCartPromptPositive(newOrder, cartedOrder);
                    presenter.clearCartAndAddNewOrder(newOrder);
                    Timber.d("displayNewOrderLocationDiffersFromCartedLocation");
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    presenter.trackClearCartPromptNegative(newOrder, cartedOrder);
                }
            }
        };

        alertMessageHelper
                .showYesNoMessage(getActivity(), R.string.moo_empty_cart_warning_header, R.string.moo_empty_cart_warning, R.string.moo_clear_cart_label,
                        R.string.moo_cancel_button, buttonClickListener);
    }

    /**
     * Showing the text header and dropping the bitmap go together, since the barcode is no longer
     * visible.
     */
    private void hideBarcode() {
        barcodeViewSwitcher.setDisplayedChild(NON_BARCODE_VIEW_POSITION);
        destroyBarcodeBitmap();
    }

    private void destroyBarcodeBitmap() {
        // Releases the bitmap; only displayBarcodeHeaderWith draws the barcode again.
        barcode.setImageBitmap(null);
        barcode.destroyDrawingCache();
    }

    @Override
    public void onStop() {
        stopRefreshAnimation();
        destroyBarcodeBitmap();
        super.onStop();
    }

    private void setScreenBrightnessTo(float brightness) {
        // The window is updated only when the value changes; 1.0 means full brightness and -1
        // means no override.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        if (layoutParams.screenBrightness != brightness) {
            layoutParams.screenBrightness = brightness;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity parentActivity = getActivity();
        // Any host can show this screen; only one implementing the interface receives displayCart
        // calls.
        if (parentActivity instanceof OrderConfirmationContainer) {
            orderConfirmationContainer = (OrderConfirmationContainer) parentActivity;
        }
    }

    @Override
    public void onViewCartPressed() {
        presenter.trackViewCartPressed();
    }

    @Override
    public void onBackPressed() {
        presenter.trackBackPressed();
    }

    @Override
    public void tintWidgetsWith(int color) {
        cancelOrderButton.setTextColor(color);
    }

    @Override
    public void closeOrderConfirmation(Throwable t) {
        // Logs the error, then closes the host activity.
        Timber.e(t);
        getActivity().finish();
    }

    @Override
    public void showCustomDialog(CustomizableDialog dialog) {
        // Tag used to add the dialog to the activity's fragment manager.
        dialog.show(getActivity().getSupportFragmentManager(), "customizabledialog");
    }

    @Override
    public void setLockerBankText(String text) {
        // Null-checked because the presenter may call this when the view is not bound.
        if (pickupLine4 != null) {
            pickupLine4.setText(text);
        }
    }

    @Override
    public void showBarcodeNotReadyOverlay() {
        barcodeOverlay.setVisibility(View.VISIBLE);
        barcodeOverlayProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBarcodeNotReadyOverlay() {
        barcodeOverlay.setVisibility(View.GONE);
        barcodeOverlayProgress.setVisibility(View.GONE);
    }

    @Override
    public void showMaskedPickupCode() {
        orderPickupCode.setVisibility(View.VISIBLE);
        // Shows a placeholder string in place of the real code.
        orderPickupCode.setText(R.string.moo_internal_pickup_code_placeholder);
    }

    @Override
    public void showPickupCode(String pickupCode) {
        orderPickupCode.setVisibility(View.VISIBLE);
        orderPickupCode.setText(pickupCode);
    }

    @Override
    public void showLockerPickupInfo() {
        pickupInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLockerPickupInfo() {
        pickupInfoContainer.setVisibility(View.GONE);
    }

    @Override
    public void showAlcoholLimitExceededDialog(int limit) {
        hideBlockingProgressDialog();
        String errorTemplate = overrideStrings.getString(R.string.moo_alcohol_limit_error);
        // The template is filled with the limit, so a limit of 3 puts 3 in the message.
        String message = String.format(errorTemplate, limit);

        alertMessageHelper.showMessage(getActivity(), R.string.moo_invalid_order_header, message, R.string.moo_ok_button, null);
    }

    /**
     * Hides the page and shows the default header title while the order loads.
     */
    private void showFullScreenProgressDialog() {
        scrollView.setVisibility(View.INVISIBLE);
        toolbar.setTitle(R.string.moo_order_confirmation_header);
        showNonBlockingProgressDialog();
    }

    private void hideFullScreenProgressDialog() {
        scrollView.setVisibility(View.VISIBLE);
        hideNonBlockingProgressDialog();
    }

    /**
     * Must be implemented by a host activity that can show the cart for an order.
     */
    interface OrderConfirmationContainer {
        void displayCart(ApiOrder apiOrder);
    }

}
