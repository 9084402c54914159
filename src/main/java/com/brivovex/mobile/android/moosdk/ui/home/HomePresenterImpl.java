/*
 * Runs the home screen: it turns order-manager events into HomeView updates and turns user taps
 * into analytics events, activity launches or order-manager requests. attachView registers
 * orderManagerListener, and fetchActiveOrders then sets off a fetch whose result comes back
 * through onOrdersUpdated. That result is filtered and sorted on an io thread with RxJava and
 * delivered to the view on the main thread. Most analytics calls share three values: the open
 * order count, lastOrderInHomeScreenCount and whether a cart exists. destroy clears pending
 * subscriptions, unregisters both listeners and resets every flag, so the presenter can be
 * attached again from a clean state.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.HomeAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.order.OrderDateComparator;
import com.brivovex.mobile.android.moosdk.model.configurable.Home;
import com.brivovex.mobile.android.moosdk.model.configurable.HomeActionItem;
import com.brivovex.mobile.android.moosdk.model.configurable.PaymentMethodsGlobal;
import com.brivovex.mobile.android.moosdk.ui.establishments.activity.SearchEstablishmentActivity;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressActivity;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationActivity;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.activity.OrderHistoryActivity;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsActivity;
import com.brivovex.mobile.android.moosdk.ui.webview.WebViewActivity;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class HomePresenterImpl implements HomePresenter {

  private final OrderManager orderManager;
  private final HomeAnalytics homeAnalytics;
  private final CommonFormatters commonFormatters;
  private final CustomizationsHelper customizationsHelper;
  private final CompositeDisposable disposables;
  private final OverrideStrings overrideStrings;

  private HomeView view;
  private Home homeCustomizations;
  private List<HomeActionItem> homeHelpActionLinks;

  /**
   * Set once a home state event has been started, so that onOrdersUpdated calls trackState only
   * for the first order update after a reset.
   */
  private AtomicBoolean hasSentHomeState = new AtomicBoolean(false);
  /**
   * Stays false until the first onOrdersUpdated; trackState does nothing but clear
   * hasSentHomeState while it is false.
   */
  private AtomicBoolean hasReceivedOrders = new AtomicBoolean(false);
  /**
   * Set by clearCartAndAddNewOrder, cleared by a cancelled replacement, and read and reset in one
   * step by onReOrderCompleted.
   */
  private AtomicBoolean newCartReplacedExistingCart = new AtomicBoolean(false);

  /**
   * Either 1 or 0: 1 when the last trackState run found a non-closed order in the order history,
   * otherwise 0. Every analytics call sends it.
   */
  private int lastOrderInHomeScreenCount = 0;
  /**
   * The cart captured just before it is replaced, reported once as a clear-cart success and then
   * nulled.
   */
  private ApiOrder analyticsCartedOrder;
  /**
   * Created on the first orderAgain and reused after that; it removes itself after reporting a
   * closed location.
   */
  private NoOpOrderManagerListener reorderOrderManagerListener;

  public HomePresenterImpl(OrderManager orderManager,
                           HomeAnalytics homeAnalytics,
                           CommonFormatters commonFormatters,
                           CustomizationsHelper customizationsHelper,
                           OverrideStrings overrideStrings) {
    this.orderManager = orderManager;
    this.homeAnalytics = homeAnalytics;
    this.commonFormatters = commonFormatters;
    this.customizationsHelper = customizationsHelper;
    this.disposables = new CompositeDisposable();
    this.overrideStrings = overrideStrings;
  }

  @Override
  public void destroy() {
    // Disposing first stops pending Rx callbacks from reaching a view that is about to be nulled;
    // resetting the flags lets the next attach send home state again.
    disposables.clear();
    orderManager.unregisterListener(orderManagerListener);
    orderManager.unregisterListener(reorderOrderManagerListener);
    view = null;

    analyticsCartedOrder = null;
    hasSentHomeState.set(false);
    hasReceivedOrders.set(false);
    newCartReplacedExistingCart.set(false);
    lastOrderInHomeScreenCount = 0;
  }

  @Override
  public void attachView(HomeView view) {
    this.view = view;
    // Must be called before fetchActiveOrders, or the fetch result has no listener here and the
    // progress dialog stays up.
    orderManager.registerListener(orderManagerListener);
  }

  @Override
  public void fetchActiveOrders() {
    if (view != null) {
      view.showNonBlockingProgressDialog();
    }
    // The result arrives through orderManagerListener.onOrdersUpdated, and
    // processOrdersForHomeScreen hides the progress dialog.
    orderManager.fetchOrders();
  }

  @Override
  public void navigateToBrowseRestaurants(Context context) {
    final String label = overrideStrings.getString(R.string.moo_browse_concessions_text);
    homeAnalytics.trackHomeActionClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        label);
    context.startActivity(SearchEstablishmentActivity.getLaunchIntent(context));
  }

  @Override
  public void navigateToOrderHistory(Context context) {
    final String label = overrideStrings.getString(R.string.moo_order_history_label);
    homeAnalytics.trackHomeActionClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        label);
    context.startActivity(OrderHistoryActivity.getLaunchIntent(context));
  }

  @Override
  public void navigateToSavedPayment(Context context) {
    final String label = overrideStrings.getString(R.string.moo_payment_methods_label);
    homeAnalytics.trackHomeActionClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        label);
    context.startActivity(SavedPaymentMethodsActivity.getLaunchIntent(context, false));
  }

  @Override
  public void navigateToRedCarpet(Context context) {
    final String label = overrideStrings.getString(R.string.moo_use_ecash_label);
    homeAnalytics.trackHomeActionClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        label);
    context.startActivity(FortressActivity.getLaunchIntent(context));
  }

  @Override
  public void navigateToHelpUrl(Context context, String title, String url) {
    homeAnalytics.trackHomeActionClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        title);
    // The click is tracked even when the url is empty; in that case no screen opens.
    if (!TextUtils.isEmpty(url)) {
      context.startActivity(WebViewActivity.getLaunchIntent(context, url, title));
    }
  }

  @Override
  public void navigateToOrderConfirmationView(Context context, ApiOrder order) {
    homeAnalytics.trackOpenOrderClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        order);
    context.startActivity(OrderConfirmationActivity.getLaunchIntent(context, order.getOrderUuid()));
  }

  @Override
  public void onUserTappedOrder(final Context context, final ApiOrder order) {

    // Orders without a uuid are ignored, because every route below passes that uuid on.
    if (context == null || order == null || TextUtils.isEmpty(order.getOrderUuid())) {
      return;
    }

    // For invalid zero-id orders the user first sees a dialog. Its listener ignores which button
    // was pressed and goes on with the normal routing.
    if (order.isInvalidZeroIdOrder()) {

      DialogInterface.OnClickListener onClickDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          onUserTappedOrderInternal(context, order);
        }
      };

      view.showInvalidOrderDialog(order, onClickDialog);
    } else {
      onUserTappedOrderInternal(context, order);
    }
  }

  /**
   * In default mode the route comes from status: "open" opens the confirmation screen, "closed"
   * reorders, and any other status does nothing. In custom mode the route comes from fulfillment
   * status: "pickedup" reorders, any other non-empty value opens confirmation, and an empty value
   * does nothing. For example, a custom-mode order with status "closed" and fulfillment
   * "delivered" opens confirmation.
   */
  private void onUserTappedOrderInternal(Context context, ApiOrder order) {
    final String status;
    if (customizationsHelper.useDefaults()) {
      status = order.getStatus();
      if ("open".equals(status)) {
        navigateToOrderConfirmationView(context, order);
      } else if ("closed".equals(status)) {
        orderAgain(order);
      }
    } else {
      status = order.getFulfillmentStatus();
      if (!TextUtils.isEmpty(status)) {
        if ("pickedup".equals(status)) {
          orderAgain(order);
        } else {
          navigateToOrderConfirmationView(context, order);
        }
      }
    }
  }

  @Override
  public void orderAgain(final ApiOrder order) {
    // One tap records both a past-order click and an add-to-order click.
    homeAnalytics.trackPastOrderClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        order);
    homeAnalytics.trackAddToOrderClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        order);

    if (view != null) {
      view.showBlockingProgressDialog();
    }

    // Unregistering the existing instance before registering it again keeps it from being
    // registered twice across repeated reorders.
    if (reorderOrderManagerListener == null) {
      reorderOrderManagerListener = new NoOpOrderManagerListener() {
        @Override
        public void onLocationIsClosed(Location location) {
          if (view != null) {
            view.displayLocationIsClosedForReorder(location);
          }
          orderManager.unregisterListener(this);
        }
      };
    } else {
      orderManager.unregisterListener(reorderOrderManagerListener);
    }

    orderManager.registerListener(reorderOrderManagerListener);

    // The outcome comes back through listener callbacks: onReOrderCompleted goes to the cart,
    // while closed-location, alcohol and location-conflict events bring up prompts.
    orderManager.orderAgain(order.getOrderUuid());
  }

  @Override
  public void removeAlcoholItemsFromCart(ApiOrder newItemOrder, Location location) {
    orderManager.removeAlcoholFromOrderWithoutValidation(newItemOrder, location);
  }

  @Override
  public void clearCartAndAddNewOrder(ApiOrder apiOrder) {
    if (view != null) {
      view.showBlockingProgressDialog();
    }
    // The flag and the captured cart are read later by onReOrderCompleted to report that the
    // replacement succeeded.
    newCartReplacedExistingCart.set(true);
    analyticsCartedOrder = orderManager.getCurrentCartedOrder();
    homeAnalytics.trackClearCartPromptResponse(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        orderManager.getCurrentCartedOrder(),
        true);
    orderManager.clearCartAndAddNewOrder(apiOrder);
  }

  @Override
  public void trackState() {
    // Before any orders have arrived, only the sent flag is cleared, so the first onOrdersUpdated
    // calls trackState again.
    if (!hasReceivedOrders.get()) {
      hasSentHomeState.set(false);
    } else {
      hasSentHomeState.set(true);
      // lastElement on the non-closed orders sets the count: a match gives 1, and an empty result
      // or an error gives 0. Each of the three paths then sends the state event on the main
      // thread.
      disposables.add(Observable.fromIterable(orderManager.getOrderHistory())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .filter(new Predicate<ApiOrder>() {
            @Override
            public boolean test(ApiOrder apiOrder) {
              return !"closed".equals(apiOrder.getStatus());
            }
          })
          .lastElement()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new io.reactivex.observers.DisposableMaybeObserver<ApiOrder>() {
            @Override
            public void onSuccess(ApiOrder apiOrder) {
              lastOrderInHomeScreenCount = 1;
              sendStateTrack();
            }

            @Override
            public void onError(Throwable throwable) {
              lastOrderInHomeScreenCount = 0;
              sendStateTrack();
            }

            @Override
            public void onComplete() {
              lastOrderInHomeScreenCount = 0;
              sendStateTrack();
            }
          }));
    }
  }

  private void sendStateTrack() {
    homeAnalytics.trackState(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null);
  }

  @Override
  public void onUserCanceledCartReplacement(ApiOrder apiOrder) {
    // Clearing the flag means a later reorder is not reported as a cart replacement.
    newCartReplacedExistingCart.set(false);
    homeAnalytics.trackClearCartPromptResponse(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        orderManager.getCurrentCartedOrder(),
        false);
  }

  @Override
  public void trackBackPressed() {
    homeAnalytics.trackBackClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null);
  }

  @Override
  public void trackViewCartPressed() {
    homeAnalytics.trackViewCartClick(
        orderManager.getOpenOrderCount(),
        lastOrderInHomeScreenCount,
        orderManager.getCurrentCartedOrder() != null,
        orderManager.getCurrentCartedOrder());
  }

  /**
   * Registered in attachView and unregistered in destroy.
   */
  private final OrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {

    @Override
    public void onOrdersUpdated(List<ApiOrder> apiOrders) {
      // The orders are processed before hasReceivedOrders is set, so the trackState call just
      // below gets past its guard.
      processOrdersForHomeScreen(apiOrders);

      hasReceivedOrders.set(true);
      if (!hasSentHomeState.get()) {
        trackState();
      }
    }

    @Override
    public void onReOrderCompleted(ApiOrder apiOrder) {
      // Not null only after clearCartAndAddNewOrder, so the clear-cart success is reported only
      // for reorders that replaced a cart.
      if (analyticsCartedOrder != null) {
        homeAnalytics.trackClearCartSuccess(
            orderManager.getOpenOrderCount(),
            lastOrderInHomeScreenCount,
            orderManager.getCurrentCartedOrder() != null,
            analyticsCartedOrder);
        analyticsCartedOrder = null;
      }

      // getAndSet reports whether a replacement happened and resets the flag, so the next reorder
      // reports false unless the cart is cleared again.
      homeAnalytics.trackAddItemToCartSuccess(
          orderManager.getOpenOrderCount(),
          lastOrderInHomeScreenCount,
          orderManager.getCurrentCartedOrder() != null,
          false,
          newCartReplacedExistingCart.getAndSet(false),
          apiOrder);

      if (view != null) {
        view.hideBlockingProgressDialog();
        view.navigateToCart();
      }
    }

    @Override
    public void onLocationIsClosed(Location location) {
      // The cart is cleared only when the closed location's id matches the carted order's
      // location. The view is told about the closed location either way.
      if (orderManager.getCartedOrderLocation() != null
          && orderManager.getCartedOrderLocation().getId() == location.getId()) {
        orderManager.clearCartAndNotify();
        Timber.d("onLocationIsClosed: The Carted Order's location is closed. Silently Clearing Cart.");
      }

      if (view != null) {
        view.displayLocationIsClosed(location);
      }
    }

    @Override
    public void onAlcoholIsOff(ApiOrder newItemOrder, Location location) {
      if (view != null) {
        view.promptUserToConfirmAlcoholItemRemoval(newItemOrder, location);
      }
    }

    @Override
    public void onNewOrderLocationDiffersFromCartedLocation(ApiOrder cartedOrder, ApiOrder newItemOrder) {
      // Records the prompt before the view asks the user; their answer comes back through
      // clearCartAndAddNewOrder or onUserCanceledCartReplacement.
      homeAnalytics.trackClearCartPrompt(
          orderManager.getOpenOrderCount(),
          lastOrderInHomeScreenCount,
          orderManager.getCurrentCartedOrder() != null,
          newItemOrder);

      if (view != null) {
        view.displayNewOrderLocationDiffersFromCartedLocation(cartedOrder);
      }
    }
  };

  private void processOrdersForHomeScreen(List<ApiOrder> apiOrders) {
    // A null or empty update hides the progress dialog, the open-orders list and the order
    // history.
    if (apiOrders == null || apiOrders.isEmpty()) {
      if (view != null) {
        view.hideNonBlockingProgressDialog();
        view.hideOrdersList();
        view.hideOrderHistory();
      }
    } else {
      // With no attached view the update is dropped, and no subscription is made.
      if (view != null) {

        final Observable<ApiOrder> observable;
        // In default mode the source is the manager's open orders, not the list passed in;
        // apiOrders then only decides whether this branch runs at all.
        if (customizationsHelper.useDefaults()) {
          observable = Observable.fromIterable(orderManager.getOpenOrders());
        } else {
          observable = Observable.fromIterable(apiOrders);
        }

        final Observable<ApiOrder> openOrderObservable = observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .filter(new Predicate<ApiOrder>() {
              @Override
              public boolean test(ApiOrder apiOrder) {
                final String status = apiOrder.getStatus();
                // Custom mode keeps orders with status "open" or "closed" unless their fulfillment
                // status is cancelled, lockeddown, pickedup or reclaimed. An empty fulfillment
                // status or one not in the list is kept. For example, "closed" with "pickedup" is
                // dropped, "open" with no fulfillment status is kept, and any other status is
                // dropped.
                if (customizationsHelper.useDefaults()) {
                  return "open".equals(status);
                } else {
                  if ("open".equals(status) || "closed".equals(status)) {
                    String fulfillmentStatus = apiOrder.getFulfillmentStatus();
                    if (TextUtils.isEmpty(fulfillmentStatus)) {
                      return true;
                    } else {
                      switch (fulfillmentStatus) {
                          case "cancelled":
                          case "lockeddown":
                          case "pickedup":
                          case "reclaimed":
                              return false;
                          case "created":
                          case "delivering":
                          case "delivered":
                          default:
                              return true;
                      }
                    }
                  } else {
                    return false;
                  }
                }
              }
            })
            .sorted(new OrderDateComparator(commonFormatters));

        // Taken on the calling thread before the subscription; only its emptiness decides whether
        // the order history is shown.
        final List<ApiOrder> orderHistory = orderManager.getOrderHistory();

        disposables.add(openOrderObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new io.reactivex.observers.DisposableObserver<ApiOrder>() {
              // Collects the sorted orders so the view gets the whole list at once in onComplete.
              private final List<ApiOrder> ordersForHomeHeader = new ArrayList<>();

              @Override
              public void onNext(ApiOrder apiOrder) {
                ordersForHomeHeader.add(apiOrder);
              }

              @Override
              public void onError(Throwable e) {
                // On an error no open orders are shown, but the order history is still shown or
                // hidden from the snapshot.
                ordersForHomeHeader.clear();
                Timber.e(e, "processOrdersForHomeScreen: failed to process open orders");
                if (view != null) {
                  view.hideNonBlockingProgressDialog();
                  view.hideOrdersList();
                  if (orderHistory.isEmpty()) {
                    view.hideOrderHistory();
                  } else {
                    view.showOrderHistory();
                  }
                }
              }

              @Override
              public void onComplete() {
                if (view != null) {

                  view.hideNonBlockingProgressDialog();

                  if (ordersForHomeHeader.isEmpty()) {
                    view.hideOrdersList();
                  } else {
                    // The view gets a copy, so clearing the collected list below does not empty
                    // what it holds.
                    view.showOrdersList(new ArrayList<ApiOrder>(ordersForHomeHeader));
                  }

                  if (orderHistory.isEmpty()) {
                    view.hideOrderHistory();
                  } else {
                    view.showOrderHistory();
                  }

                  ordersForHomeHeader.clear();
                }
              }
            }));
      }
    }
  }

  /**
   * Returns null when there is no home customization and forgets the cached one. If the
   * customization equals the cached one, the cached links are returned. Otherwise the
   * customization is cached, the old links list is emptied in place, and the links are loaded
   * again from the helper.
   */
  private List<HomeActionItem> loadHelpSectionData() {
    Home helpSettings = customizationsHelper.getHomeCustomization();

    List<HomeActionItem> helpLinks;
    if (helpSettings == null) {
      helpSettings = homeCustomizations = null; // null out the field
      helpLinks = null;
    } else if (helpSettings.equals(homeCustomizations)) { // reuse the existing list
      helpLinks = homeHelpActionLinks;
    } else { // clear the old list and load the new links
      homeCustomizations = helpSettings; // update the instance
      if (homeHelpActionLinks != null) {
        homeHelpActionLinks.clear();
      }

      helpLinks = homeHelpActionLinks = customizationsHelper.getHomeActionLinks();
    }
    return helpLinks;
  }

  @Override
  public void loadCustomizations() {
    // Nothing happens until a view is attached.
    if (view != null) {
      view.tintWidgetsWith(customizationsHelper.getPrimaryTint());

      List<HomeActionItem> extraLinks = loadHelpSectionData();
      view.showHelpActions(extraLinks, customizationsHelper.getPrimaryTint());
      view.showHeader();

      // Handle showing/hiding the ecash option
      // A missing global config means no ecash.
      PaymentMethodsGlobal paymentMethodsGlobal = customizationsHelper.getCustomizations().getPaymentMethodsGlobal();
      // The ecash button is shown only when the global payment config exists and isRcr is true.
      if (paymentMethodsGlobal != null && paymentMethodsGlobal.isRcr()) {
        view.showEcashButton();
      } else {
        view.hideEcashButton();
      }
    }
  }
}
