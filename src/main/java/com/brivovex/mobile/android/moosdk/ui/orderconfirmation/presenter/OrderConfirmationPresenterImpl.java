/*
 * Drives an order confirmation screen by asking the order manager for an order and reacting to the
 * results, which arrive through a listener registered in attachView. Each updated order has its
 * location loaded on an IO thread, and the screen to show is then chosen on the main thread from
 * the order status or fulfillment status. While an active locker-fulfillment order is shown, an
 * interval re-fetches it every two minutes. Analytics go through a lazily chosen open- or
 * closed-order tracker. Shared fields carry the order in view and cart flags from user actions to
 * the later listener callbacks, and destroy cancels subscriptions, unregisters the listener and
 * resets those fields.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation.presenter;

import android.text.TextUtils;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.OrderConfirmationAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.impl.OpenOrderAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.impl.ClosedOrderAnalytics;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.order.FulfillmentLocation;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.model.configurable.HelpPopover;
import com.brivovex.mobile.android.moosdk.model.configurable.HelpPopoverItem;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationView;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Each public action either starts an order manager request whose outcome returns through
 * orderManagerListener, or forwards a user choice to analytics.
 */
public class OrderConfirmationPresenterImpl implements OrderConfirmationPresenter {

    /**
     * Used as both the initial delay and the period, so the first automatic fetch happens 120
     * seconds after starting, not immediately.
     */
    private static final int AUTO_REFRESH_INTERVAL_IN_SEC = 2 * 60;
    private final OrderManager orderManager;
    private final AnalyticEventTracker eventTracker;
    private final AnalyticExtrasFactory extrasFactory;
    private final CustomizationsHelper customizationsHelper;
    private final EstablishmentManager establishmentManager;

    private OrderConfirmationView view;
    /**
     * Created lazily by getAnalytics and swapped between the open and closed implementations as
     * orders of different status pass through; destroy does not reset it.
     */
    private OrderConfirmationAnalytics analytics;
    /**
     * Holds the location fetches and the auto-refresh interval, so clearing it in destroy stops
     * any pending render or refresh tick.
     */
    private final CompositeDisposable disposables;
    /**
     * Handle to the running interval so stopAutoRefresh can remove it; null whenever no refresh is
     * running.
     */
    private Disposable autoRefreshObservable;

    /**
     * Cart snapshot taken in clearCartAndAddNewOrder, reported as the cleared cart once the
     * re-order completes.
     */
    private ApiOrder analyticsCartedOrder;
    /**
     * Set after a location loads and the order is rendered, or when a cancel is attempted; most
     * analytics events use it as their subject, and several skip tracking while it is null.
     */
    private ApiOrder analyticsOrderInView;

    // Used when we clear the cart and add a new order, so the add to cart success
    // can report that this action cleared the cart before the addition to the cart.
    private AtomicBoolean clearedCartBeforeCreatingNewOrder = new AtomicBoolean(false);

    // Once the re-order completes, this is set to false.
    private AtomicBoolean hadCartedOrderBeforeAction = new AtomicBoolean(false);

    // The state should only be tracked once during the whole lifecycle of the view.
    // This is reset once the destroy() method is called.
    private AtomicBoolean hasTrackedState = new AtomicBoolean(false);

    /**
     * Only stores collaborators and creates the composite; the view arrives later through
     * attachView.
     */
    public OrderConfirmationPresenterImpl(final OrderManager orderManager,
                                          final AnalyticEventTracker eventTracker,
                                          final AnalyticExtrasFactory extrasFactory,
                                          final CustomizationsHelper customizationsHelper,
                                          final EstablishmentManager establishmentManager) {
        this.orderManager = orderManager;
        this.eventTracker = eventTracker;
        this.extrasFactory = extrasFactory;
        this.customizationsHelper = customizationsHelper;
        this.establishmentManager = establishmentManager;

        disposables = new CompositeDisposable();
    }

    /**
     * Receives the order manager's results for this screen; registered in attachView and
     * unregistered in destroy, with most callbacks guarding on a null view.
     */
    private final NoOpOrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {
        @Override
        public void onOrderUpdated(ApiOrder order) {
            Timber.d("onOrderUpdated!");

            // Only the first update in a view lifecycle selects the analytics tracker from this
            // order's status and tracks state; auto-refresh updates after that skip it until
            // destroy clears the flag.
            if (!hasTrackedState.get()) {
                getAnalytics(order).trackState(order);
                hasTrackedState.set(true);
            }

            processOrder(order);
        }

        @Override
        public void onOrderCanceled(String message) {
            Timber.d("onOrderCanceled: at presenter (%s)", message);

            // The order was stored by attemptToCancelOrder, so success is attributed to the order
            // the user chose to cancel.
            if (analyticsOrderInView != null) {
                getAnalytics().trackCancelOrderSuccess(analyticsOrderInView);
            }

            if (view != null) {
                view.stopRefreshAnimation();
                view.transitionToCanceledOrder(message);
            }
        }

        @Override
        public void onOrderCancellationError(String message, Throwable error) {
            if (view != null) {
                view.stopRefreshAnimation();
                view.displayErrorCancelingOrder(message, error);
            }
        }

        @Override
        public void onReOrderCompleted(ApiOrder order) {
            Timber.d("onReOrderCompleted " + order);

            // Logic for tracking the clear cart action
            if (analyticsCartedOrder != null && analyticsOrderInView != null) {
                getAnalytics().trackClearCartSuccess(analyticsOrderInView, analyticsCartedOrder);
            }

            if (order != null && analyticsOrderInView != null) {
                // getAndSet(false) reads and clears each flag in one step; for example, with a
                // cart present and clear-cart chosen, both report true for this event and are
                // false for the next one.
                getAnalytics().trackAddToCartSuccess(analyticsOrderInView, order, hadCartedOrderBeforeAction.getAndSet(false), clearedCartBeforeCreatingNewOrder.getAndSet(false));
            }

            if (view != null) {
                view.stopRefreshAnimation();
                view.displayCartWithOrder(order);
            }
        }

        @Override
        public void onOrderWithoutItemsError(ApiOrder order) {
            // Dismisses the blocking dialog started by orderAgain, then still opens the cart with
            // the returned order.
            if (view != null) {
                view.hideBlockingProgressDialog();
            }

            Timber.d("onOrderWithoutItemsError: no-op (OrderConfirmationPresenter)");

            view.displayCartWithOrder(order);
        }

        @Override
        public void onAlcoholIsOffAndThereIsNoCart(Item alcoholicItem, Location location) {
            // Only dismisses the blocking dialog; nothing else is shown for this case.
            if (view != null) {
                view.hideBlockingProgressDialog();
            }
            Timber.d("onAlcoholIsOffAndThereIsNoCart: no-op (OrderConfirmationPresenter)");
        }

        @Override
        public void onAlcoholIsOff(ApiOrder order, Location location) {
            if (view != null) {
                // The order and location are handed to the view so a confirmation can lead back to
                // removeAlcoholItemsFromCart.
                view.promptUserToConfirmAlcoholItemRemoval(order, location);
            }
        }

        @Override
        public void onLocationIsClosed(Location location) {
            if (view != null) {
                view.displayLocationIsClosed(location);
            }
        }

        @Override
        public void onNewOrderLocationDiffersFromCartedLocation(ApiOrder newOrder,
                                                                ApiOrder cartedOrder) {
            // The prompt event uses the order in view as its subject, not newOrder.
            if (newOrder != null && cartedOrder != null) {
                getAnalytics().trackClearCartPrompt(analyticsOrderInView, cartedOrder);
            }

            if (view != null) {
                view.displayNewOrderLocationDiffersFromCartedLocation(newOrder,
                        cartedOrder);
            }
        }

        @Override
        public void onCartedOrderUpdated(ApiOrder cartedOrder, Location cartedOrderLocation) {
            //no-op
        }

        @Override
        public void onAlcoholLimitExceeded(int limit) {
            if (view != null) {
                view.showAlcoholLimitExceededDialog(limit);
            }
        }

    };

    /**
     * Stops the refresh spinner first, then loads the order's full location and renders on
     * success; a null order or one with an empty uuid ends here with nothing rendered.
     */
    private void processOrder(ApiOrder order) {
        view.stopRefreshAnimation();

        // Nothing to process without an order.
        if (order == null || TextUtils.isEmpty(order.getOrderUuid())) {
            return;
        }

        // Fetched on the IO scheduler and observed on the main thread because the callbacks touch
        // the view; kept in the composite so destroy cancels it.
        disposables.add(establishmentManager.fetchLocationFullById(order.getLocationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (view != null) {
                            Timber.d("Location Received!");

                            // Chooses which field drives the screen: the order status alone for
                            // defaults, otherwise terminal statuses first and then the fulfillment
                            // status.
                            if (customizationsHelper.useDefaults()) {
                                handleOrderForDefaults(order, location);
                            } else {
                                handleOrderForNonDefaults(order, location);
                            }

                            // Recorded only after a successful render so analytics refer to what
                            // the user sees; the cart snapshot here lets a later add-to-cart
                            // report whether a cart already existed.
                            analyticsOrderInView = order;
                            hadCartedOrderBeforeAction.set(orderManager.getCurrentCartedOrder() != null ? true : false);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // TODO: maybe change view signature
                        Timber.d("Location onError!");
                        view.closeOrderConfirmation(error);
                    }
                }));
    }

    /**
     * Reads only the order status: "open" shows the active UI with barcode and may start
     * auto-refresh, "closed", "voided" and "refunded" show the closed view, and any other status
     * makes no view call.
     */
    private void handleOrderForDefaults(final ApiOrder order,
                                        final Location location) {
        switch (order.getStatus()) {
            case "open":
                view.displayActiveOrderUiWith(order, location, customizationsHelper.useDefaults());
                view.displayBarcodeHeaderWith(order);
                // NOTE: proactive refresh for andoid/ios
                handleAutoRefresh(location, order);
                break;
            case "closed":
            case "voided":
            case "refunded":
                view.displayClosedOrder(order);
                break;
        }
    }

    /**
     * "cancelled", "refunded" and "voided" end at the closed view; otherwise only fulfillment
     * statuses "created", "delivering" and "delivered" show the active UI and re-check
     * auto-refresh, and every other value, including unknown ones, shows the closed view.
     */
    private void handleOrderForNonDefaults(final ApiOrder order,
                                           final Location location) {
        switch (order.getStatus()) {
            case "cancelled":
            case "refunded":
            case "voided":
                view.displayClosedOrder(order);
                return;
        }

        // The order has not been cancelled, refunded, or voided, so check the fulfillment status
        // and determine which view to display
        switch (order.getFulfillmentStatus()) {
            case "created":
            case "delivering":
                view.displayActiveOrderUiWith(order, location, customizationsHelper.useDefaults());
                view.displayBarcodeHeaderWith(order);
                handleAutoRefresh(location, order);
                // Locker pickup info is toggled only for created and delivering orders; the
                // delivered case leaves its visibility as it was.
                if (order.getFulfillmentLocation() != null) {
                    view.showLockerPickupInfo();
                } else {
                    view.hideLockerPickupInfo();
                }
                return;

            case "delivered":
                view.displayActiveOrderUiWith(order, location, customizationsHelper.useDefaults());
                view.displayBarcodeHeaderWith(order);
                handleAutoRefresh(location, order);
                return;

            case "lockeddown":
                view.displayClosedOrder(order);
                return;

            case "cancelled":
                view.displayClosedOrder(order);
                return;

            case "pickedup":
            case "reclaimed":
                view.displayClosedOrder(order);
                return;

            default:
                view.displayClosedOrder(order);
        }
    }

    /**
     * Shows the locker device serial only when one is present and the not-ready overlay is not
     * needed; otherwise the same label is formatted with the null-status text. With defaults the
     * overlay check is always false, so any non-empty serial is shown.
     */
    @Override
    public void updateLockerBankText(final ApiOrder order,
                                     final OverrideStrings overrideStrings) {
        if (view != null) {
            final FulfillmentLocation fulfillmentLocation = order.getFulfillmentLocation();
            final String lockerBankLabel = overrideStrings.getString(R.string.moo_locker_bank_label);

            if ((fulfillmentLocation != null && !TextUtils.isEmpty(fulfillmentLocation.getDeviceSn())) && !shouldDisplayBarcodeNotReadyOverlay(order)) {
                view.setLockerBankText(String.format(lockerBankLabel, fulfillmentLocation.getDeviceSn()));
            } else {
                final String labelText = overrideStrings.getString(R.string.moo_locker_bank_null_status);
                view.setLockerBankText(String.format(lockerBankLabel, labelText));
            }
        }
    }

    @Override
    public void updateBarcodeOverlayVisilibity(ApiOrder order) {
        if (shouldDisplayBarcodeNotReadyOverlay(order)) {
            view.showBarcodeNotReadyOverlay();
            view.showMaskedPickupCode();
        } else {
            view.hideBarcodeNotReadyOverlay();

            final FulfillmentLocation fulfillmentLocation = order.getFulfillmentLocation();
            if (fulfillmentLocation != null && !TextUtils.isEmpty(fulfillmentLocation.getPickupCode())) {
                view.showPickupCode(fulfillmentLocation.getPickupCode());
            }
        }
    }

    /**
     * True when no pickup code exists yet, or when one exists but fulfillment is still "created"
     * or "delivering". Example: code present and status "delivered" gives false, so the real code
     * is shown.
     */
    private boolean shouldDisplayBarcodeNotReadyOverlay(final ApiOrder order) {
        // NOTE: with the defaults, always show the barcode
        if (customizationsHelper.useDefaults()) {
            return false;
        }

        final String fulfillmentStatus = order.getFulfillmentStatus();
        final FulfillmentLocation fulfillmentLocation = order.getFulfillmentLocation();

        if (fulfillmentLocation == null || TextUtils.isEmpty(fulfillmentLocation.getPickupCode())) {
            return true;
        } else if (!TextUtils.isEmpty(fulfillmentStatus)) {
            switch (fulfillmentStatus) {
                case "created":
                case "delivering":
                    return true;
            }
        }

        return false;
    }

    @Override
    public void fetchOrderWithUuid(String orderUuid) {
        if (view != null) {
            view.showNonBlockingProgressDialog();
        }
        orderManager.fetchOrder(orderUuid);
    }

    /**
     * Resolves the delivery method through a callback: "locker_fulfillment" (re)starts the
     * interval, any other method or a hidden one stops it.
     */
    private void handleAutoRefresh(Location location, final ApiOrder order) {
        // Automatically refresh the order if they were trying to checkin at Locker.
        customizationsHelper.determineDeliveryMethodToUse(location, new CustomizationsHelper.DeliveryMethodCallback() {
            @Override
            public void useDeliveryMethodHandler(DeliveryMethod deliveryMethod) {
                if ("locker_fulfillment".equals(deliveryMethod.getType())) {
                    startAutoRefresh(order.getOrderUuid());
                } else {
                    hideDeliveryMethodHandler();
                }
            }

            @Override
            public void hideDeliveryMethodHandler() {
                stopAutoRefresh();
            }
        });
    }

    @Override
    public void stopAutoRefresh() {
        // Removing from the composite also disposes the interval; nulling the handle marks that
        // nothing is running.
        if (autoRefreshObservable != null && !autoRefreshObservable.isDisposed()) {
            Timber.d("Stopping auto-refresh order/location interval.");
            disposables.remove(autoRefreshObservable);
            autoRefreshObservable = null;
        }
    }

    private void startAutoRefresh(final String orderUuid) {
        //stop it before starting again
        stopAutoRefresh();

        Timber.d("Starting auto-refresh order/location every %d seconds.", AUTO_REFRESH_INTERVAL_IN_SEC);
        // The tick count is ignored; ticks are moved to the main thread because fetchOrderWithUuid
        // touches the view.
        autoRefreshObservable = Observable.interval(AUTO_REFRESH_INTERVAL_IN_SEC, AUTO_REFRESH_INTERVAL_IN_SEC, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        fetchOrderWithUuid(orderUuid);
                    }
                });
        disposables.add(autoRefreshObservable);
    }

    @Override
    public void refreshOrder(String orderUuid) {
        if (view != null) {
            view.startRefreshAnimation();
        }

        ApiOrder order = orderManager.getOrderWith(orderUuid);

        if (order != null) {
            getAnalytics().trackRefreshButtonClick(order);
        }

        fetchOrderWithUuid(orderUuid);
    }

    @Override
    public void cancelOrder(String orderUuid) {
        if (view != null) {
            view.promptUserToCancelOrder(orderUuid);
        }
    }

    @Override
    public void orderAgain(String orderUuid) {
        if (view != null) {
            view.showBlockingProgressDialog();
        }

        ApiOrder order = orderManager.getOrderWith(orderUuid);

        if (order != null) {
            getAnalytics(order).trackAddToCartClick(order, order);
        }

        orderManager.orderAgain(orderUuid);
    }

    @Override
    public void attemptToCancelOrder(ApiOrder apiOrder) {
        if (view != null) {
            view.showBlockingProgressDialog();
        }

        // Set this here, since the success/failure comes back through the listener.
        analyticsOrderInView = apiOrder;

        orderManager.cancelOrder(apiOrder.getOrderUuid());
    }

    @Override
    public void removeAlcoholItemsFromCart(ApiOrder orderWithNoAlcoholicItems,
                                           Location location) {
        if (view != null) {
            view.showBlockingProgressDialog();
        }

        // Removes the alcoholic items from the cart without the cart validation.
        orderManager.removeAlcoholFromOrderWithoutValidation(orderWithNoAlcoholicItems, location);
    }

    @Override
    public void clearCartAndAddNewOrder(ApiOrder newOrder) {
        if (view != null) {
            view.showBlockingProgressDialog();
        }

        // Note, this boolean is not cleared until the re-order completes.
        clearedCartBeforeCreatingNewOrder.set(true);

        analyticsCartedOrder = orderManager.getCurrentCartedOrder();

        orderManager.clearCartAndAddNewOrder(newOrder);
    }

    @Override
    public void trackViewCartPressed() {
        if (analyticsOrderInView != null) {
            getAnalytics().trackState(analyticsOrderInView);
        }
    }

    @Override
    public void trackBackPressed() {
        if (analyticsOrderInView != null) {
            getAnalytics().trackBackButton(analyticsOrderInView);
        }
    }

    @Override
    public void trackClearCartPromptPositive(ApiOrder newOrder,
                                             ApiOrder cartedOrder) {
        // NOTE: newOrder is not used here; the "analyticsOrderInView" object is tracked instead.
        getAnalytics().trackClearCartPromptYes(analyticsOrderInView, cartedOrder);
    }

    @Override
    public void trackClearCartPromptNegative(ApiOrder newOrder,
                                             ApiOrder cartedOrder) {
        // Like the positive case, the order in view is tracked instead of newOrder.
        getAnalytics().trackClearCartPromptNo(analyticsOrderInView, cartedOrder);
    }

    @Override
    public void trackCancelOrderPromptPositive(ApiOrder order) {
        getAnalytics().trackCancelOrderPromptYes(order);
    }

    @Override
    public void trackCancelOrderPromptNegative(ApiOrder order) {
        getAnalytics().trackCancelOrderPromptNo(order);
    }

    @Override
    public void trackCancelOrderPrompt(ApiOrder order) {
        getAnalytics().trackCancelOrderPrompt(order);
    }

    @Override
    public void trackCancelOrderClick(ApiOrder order) {
        getAnalytics().trackCancelOrderClick(order);
    }

    @Override
    public void destroy() {
        disposables.clear();
        orderManager.unregisterListener(orderManagerListener);
        view = null;

        // Just resetting the values.  Important!
        clearedCartBeforeCreatingNewOrder.set(false);
        hadCartedOrderBeforeAction.set(false);
        hasTrackedState.set(false);
        analyticsOrderInView = null;
        analyticsCartedOrder = null;
    }

    @Override
    public void loadCustomizations() {
        if (view != null) {
            view.tintWidgetsWith(customizationsHelper.getPrimaryTint());
        }
    }

    @Override
    public void attachView(OrderConfirmationView view) {
        this.view = view;
        orderManager.registerListener(orderManagerListener);
    }

    /**
     * Without an order, reuses the current tracker, or creates an open-order tracker if none
     * exists yet.
     */
    private OrderConfirmationAnalytics getAnalytics() {
        return getAnalytics(null);
    }

    /**
     * Only status "closed" maps to the closed tracker, and a tracker is replaced only when the
     * kind changes. Example: an open tracker with a "closed" order is replaced; a "voided" order
     * keeps or creates the open tracker.
     */
    private OrderConfirmationAnalytics getAnalytics(ApiOrder order) {
        if (order == null) {
            if (analytics != null) {
                return analytics;
            } else {
                analytics = new OpenOrderAnalytics(eventTracker, extrasFactory);
                return analytics;
            }
        }

        switch (order.getStatus()) {
            case "closed":
                if (analytics instanceof OpenOrderAnalytics || analytics == null) {
                    analytics = new ClosedOrderAnalytics(eventTracker, extrasFactory); //recreate with the object
                }
                break;
            default:
                if (analytics instanceof ClosedOrderAnalytics || analytics == null) {
                    analytics = new OpenOrderAnalytics(eventTracker, extrasFactory); //recreate with the object
                }
                break;
        }

        return analytics;
    }

    @Override
    public void handleDeliveryMethodClick(Location location, DeliveryMethod deliveryMethod, OverrideStrings overrideStrings) {
        if (deliveryMethod != null) {
            HelpPopover helpPopover = deliveryMethod.getHelpPopover();
            if (helpPopover != null) {
                CustomizableDialog.Builder builder = new CustomizableDialog.Builder();
                builder.setTitle(helpPopover.getTitle());
                // The description comes from the location, not from the popover, which supplies
                // its own text separately.
                builder.setDescription(location.getDescription());
                builder.setHeaderImage(helpPopover.getHeaderImage());
                builder.setPopoverDescription(helpPopover.getDescription());
                builder.setPopoverButtonLabel(TextUtils.isEmpty(helpPopover.getDismissActionLabel()) ?
                        overrideStrings.getString(R.string.moo_popup_dismiss_button) : helpPopover.getDismissActionLabel());

                List<HelpPopoverItem> items = helpPopover.getItems();
                if (items != null && !items.isEmpty()) {
                    // Sorts the popover's own list in place by the items' natural order before
                    // adding them to the dialog.
                    Collections.sort(items);
                    for (HelpPopoverItem item : items) {
                        builder.addItem(new CustomizableDialog.CustomizableDialogItem(item.getIconUrl(), item.getTitle(), item.getDescription()));
                    }
                }
                view.showCustomDialog(builder.build());
            }
        }
    }
}
