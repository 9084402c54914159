/*
 * Keeps a user's cart and cached order lists in step with the ordering service, running each
 * request in an RxJava chain and reporting outcomes to listeners through an OrderManagerNotifier.
 * Cart edits first re-fetch the full location and check that it is open to sell items and, where
 * alcohol is off, that no alcoholic item is involved; the service's reply then becomes the cart
 * through setCartedOrderAndNotify. Sending the cart adds a default payment if there is none,
 * redeems stored value when the default payment is a fortress one, and posts the order; fortress
 * cancellation refunds that value before cancelling. The cart, its location, allOrders, openOrders
 * and orderHistory are fields shared by all these callbacks.
 */
package com.brivovex.mobile.android.moosdk.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.AlcoholLimitExceededException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.AlcoholClosedException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.CreateCartWithAlcoholWhenAlcoholIsClosedException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.FirstAlcoholicItemInOrderException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.InsufficientFortressBalanceException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.LocationDifferenceException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.LocationIsClosedException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.OrderWithNullStatusException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.OrderWithoutItemsException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.OrderWithoutPaymentsException;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItemModifier;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.order.CancelOrderResponse;
import com.brivovex.mobile.android.moosdk.model.bypass.order.SendOrderBody;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.fortress.FortressStoredValueResponse;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.StoredValuesService;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Callers start work with the public attempt, send, cancel and fetch methods and learn the results
 * only through registered OrderManagerListener instances, since none of those methods returns the
 * outcome.
 */
public class OrderManager {

    private final BypassService              bypassService;
    private final ModelTransformer           modelTransformer;
    private final WalletManager              walletManager;
    private final EstablishmentManager       establishmentManager;
    private final MenuManager                menuManager;
    /**
     * Collects the subscriptions the code adds to it so that destroy can dispose them together;
     * some chains below are subscribed without being added here.
     */
    private final CompositeDisposable        disposables;
    private final OrderManagerNotifier       orderManagerNotifier;
    /**
     * Every order from the last fetch, carted and failed ones included, in the order the service
     * returned them; replaceOrdersWith swaps its contents and the other methods patch single
     * entries by order uuid.
     */
    private       List<ApiOrder>             allOrders            = new ArrayList<>();
    /**
     * The one current cart. setCartedOrder only stores orders whose status is carted, and
     * replaceCartedOrderWith keeps whichever cart has the later carted-at date.
     */
    private       ApiOrder                   cartedOrder;
    /**
     * Full location of the cart, set when a cart is created or sent, or after a fetch;
     * setCartedOrderLocation also copies its description onto the current cart.
     */
    private       Location                   cartedOrderLocation;
    /**
     * Orders whose status is open, keyed by order uuid; cancelOrder acts only on orders found
     * here, and the cancel observer removes them again.
     */
    private       Map<String, ApiOrder>      openOrders           = new HashMap<>();
    /**
     * Orders shown as history: replaceOrdersWith puts open orders and every status other than
     * failed and carted here, and each successfully sent order is appended.
     */
    private       List<ApiOrder>             orderHistory         = new ArrayList<>();
    private       CustomizationsHelper       customizationsHelper;
    private       MooSdkApplication          mooSdkApplication;
    private final ZuulErrorMessageHelper     zuulErrorMessageHelper;
    private final StoredValuesService        storedValuesService;
    private final CommonFormatters           commonFormatters;

    public static final String STATUS_NULL      = "";
    /**
     * Compared with ApiOrder.getStatus(): only carted orders can become the cart, open orders go
     * to openOrders, and failed orders are left out of the history.
     */
    public static final String STATUS_CARTED    = "carted";
    public static final String STATUS_OPEN      = "open";
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_REFUNDED  = "refunded";
    public static final String STATUS_VOIDED    = "voided";
    public static final String STATUS_CLOSED    = "closed";
    public static final String STATUS_FAILED    = "failed";
    public static final String STATUS_CANCELLED = "cancelled";

    /**
     * Totals are doubles in whole currency units; multiplying by 100 and rounding gives cents,
     * e.g. 9.99 becomes 998.999… and rounds to 999 rather than being cut to 998.
     */
    public static final int CENTS_MULTIPLIER = 100;

    /**
     * The commonErrorManager argument is not kept as a field; it is handed to the notifier built
     * here, which also holds the registered listeners.
     */
    public OrderManager(BypassService bypassService, ModelTransformer modelTransformer,
                        WalletManager walletManager, MooSdkApplication mooSdkApplication,
                        EstablishmentManager establishmentManager, MenuManager menuManager,
                        CommonErrorManager commonErrorManager, ZuulErrorMessageHelper zuulErrorMessageHelper,
                        CustomizationsHelper customizationsHelper, StoredValuesService storedValuesService,
                        CommonFormatters commonFormatters) {
        this.bypassService = bypassService;
        this.modelTransformer = modelTransformer;
        this.walletManager = walletManager;
        this.establishmentManager = establishmentManager;
        this.menuManager = menuManager;
        this.customizationsHelper = customizationsHelper;
        // Each manager owns its own CompositeDisposable, so destroy on one instance leaves the
        // subscriptions of any other instance running.
        this.disposables = new CompositeDisposable();
        this.mooSdkApplication = mooSdkApplication;
        this.zuulErrorMessageHelper = zuulErrorMessageHelper;
        this.storedValuesService = storedValuesService;
        this.commonFormatters = commonFormatters;
        // All listener callbacks in this class go through this notifier, created once per manager.
        this.orderManagerNotifier = new OrderManagerNotifier(commonErrorManager);
    }

    /**
     * Add a menu {@link Item} to {@link ApiOrder}
     *
     * @param item     {@link Item}
     * @param location {@link Location}
     */
    public void attemptToAddItem(final Item item, final Location location, final boolean checkFirstAlcoholItem) {
        /**
         * 0. check if location is open => error {@link LocationIsClosedException}
         * 1. check if alcohol is on => error {@link CreateCartWithAlcoholWhenAlcoholIsClosedException}
         * 2. check if item is the first alcoholic item of the cart => error {@link FirstAlcoholicItemInOrderException}
         * 3. add the item to the existing cart, create a new cart,
         *  or ask the user whether to replace a cart of another location
         */

        disposables.add(establishmentManager.fetchLocationFullById(location.getId())
                .subscribeOn(Schedulers.io())
                // #0
                .map(getEstablishmentValidationRulesFunction())

                // #1
                .map(getAlcoholValidationRulesFunction(item))

                // #2 Get the LocationMenu
                .map(getLocationMenuFunction())

                // #2 First Alcohol Item Validation
                .map(getFirstAlcoholItemValidationFunction(item, getCurrentCartedOrder(), checkFirstAlcoholItem))

                // #3
                .subscribeWith(new DisposableSingleObserver<Item>() {
                    // Runs only when every validation step above returned normally; validItem is
                    // the same Item passed in. With subscribeOn(Schedulers.io()) and no observeOn,
                    // this callback runs off the main thread.
                    @Override
                    public void onSuccess(Item validItem) {
                        // A missing cart, a cart whose status is not carted, or a cart with no
                        // lines all lead to a new cart. Example: a cart at location 7 holding two
                        // lines and an item added at location 9 reaches the last branch, so
                        // nothing is sent until replaceCurrentCartWith is called.
                        if (!hasCartedOrder() || isCurrentCartedOrderEmpty()) { // CREATE NEW CART
                            // Scenario: The user doesn't have a cart or the cart is empty
                            sendCreateNewOrderWithItemToServer(validItem, location);
                        } else if (isCurrentCartedOrderLocationTheSameAs(location)) { // ADD ITEM INTO THE EXISTING CART FOR THAT LOCATION
                            // Scenario: The user has a cart, and the cart is for the same establishment and the cart is not empty
                            // Option: The user can add items to the cart
                            sendAddItemToExistingCartToServer(validItem, getCurrentCartedOrder());
                        } else { // REQUEST USER TO ERASE THE CURRENT CART OR KEEP IT AND CANCEL THE CART CREATION
                            // Scenario: The user has a cart, and the cart is for a different establishment and the cart is not empty
                            // Option: The user has the option to keep the previous cart or replace it
                            orderManagerNotifier.notifyAttemptToAddItemToNewLocation(validItem, location);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Location fetch failures and every validation exception (closed location,
                        // alcohol closed, first alcoholic item) arrive here and reach listeners
                        // through the generic error callback.
                        orderManagerNotifier.notifyError(t);
                    }
                }));
    }

    /**
     * Precondition: a cart location must already be set, since getCartedOrderLocation() is
     * dereferenced on the caller's thread while the chain is built. The cart passed to the alcohol
     * and cart checks is also read at that moment.
     */
    public void attemptToUpdateItem(final Item item) {
        // The alcohol rule here checks every line already in the cart, not the item being updated,
        // and the cart checks require a carted order with a non-empty uuid.
        disposables.add(establishmentManager.fetchLocationFullById(getCartedOrderLocation().getId())
                .map(getEstablishmentValidationRulesFunction())
                .map(getAlcoholValidationRulesFunction(getCurrentCartedOrder()))
                .map(getCartValidations(getCurrentCartedOrder(), item))
                .map(getAttemptToUpdateItem(getCurrentCartedOrder(), item))
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ignored) {
                        // Only the start of the update request is logged here; the server's reply
                        // is handled by makeCartedApiOrderSingleObserver inside
                        // getAttemptToUpdateItem.
                        Timber.d("Item successfully updated!");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Receives LocationIsClosedException, AlcoholClosedException or the
                        // IllegalStateException from getCartValidations, as well as location fetch
                        // errors.
                        orderManagerNotifier.notifyError(t);
                    }
                }));
    }

    /**
     * Same precondition as attemptToUpdateItem: a cart location must be set. Removal checks only
     * that the location is open and that a valid carted order exists; no alcohol rule is applied.
     */
    public void attemptToRemoveItem(final LineItem item) {
        disposables.add(establishmentManager.fetchLocationFullById(getCartedOrderLocation().getId())
                .subscribeOn(Schedulers.io())
                .map(getEstablishmentValidationRulesFunction())
                .map(getCartValidations(getCurrentCartedOrder(), item))
                .map(getAttempToRemoveItem(item))
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ignored) {
                        // The removal request is started by getAttempToRemoveItem; listeners hear
                        // the outcome from sendRemoveItemFromServer's callbacks, not from here.
                        Timber.d("Item removed!");
                    }

                    @Override
                    public void onError(Throwable t) {
                        orderManagerNotifier.notifyError(t);
                    }
                }));
    }

    /**
     * Only the local copy of the old cart is dropped from allOrders and from the cart field; no
     * request is made for it before the new cart is created.
     */
    public void replaceCurrentCartWith(Item item, Location location) {
        // Find and remove old order
        if (getCurrentCartedOrder() != null) {
            // Scans from the end and removes only the first entry whose uuid matches the cart.
            for (int i = allOrders.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(allOrders.get(i).getOrderUuid(), getCurrentCartedOrder().getOrderUuid())) {
                    allOrders.remove(i);
                    break;
                }
            }
            // Also clears the cart location and tells listeners the cart is now null, before the
            // new cart request starts.
            setCartedOrderAndNotify(null); // remove our cached cart
        }

        // The new cart is built from the item and the location, and the location is stored as the
        // cart location before the create request is sent.
        sendCreateNewOrderWithItemToServer(item, location);
    }

    public void fetchOrders() {
        // observeOn(Schedulers.io()) keeps the cache rebuild in replaceOrdersWith off the main
        // thread.
        disposables.add(bypassService.getOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<List<ApiOrder>>() {
                    @Override
                    public void onSuccess(List<ApiOrder> apiOrders) {
                        Timber.d("onSuccess: Feched %d Orders", apiOrders.size());
                        // Rebuilds allOrders, openOrders, orderHistory and possibly the cart from
                        // the full list.
                        replaceOrdersWith(apiOrders);
                    }

                    @Override
                    public void onError(Throwable t) {
                        orderManagerNotifier.notifyError(t);
                    }
                }));
    }

    public void fetchOrder(String orderId) {
        // A single order is merged into the caches instead of rebuilding them from a full list.
        disposables.add(bypassService.getOrderById(orderId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<ApiOrder>() {
                    @Override
                    public void onSuccess(ApiOrder apiOrder) {
                        // The cache is updated before listeners are told, so a listener that reads
                        // getOpenOrders sees the new state.
                        updateOrdersCache(apiOrder);
                        orderManagerNotifier.notifyOrderUpdated(apiOrder);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Timber.e(t, "Error on fetchOrder()");
                        orderManagerNotifier.notifyError(t);
                    }
                }));
    }

    /**
     * Sends the current ApiOrder object to server.
     * The result will be caught by the listeners.
     */
    public void sendOrder(final Context context) {

        // Returns with only a log line, so no listener callback, not even notifyOrderComplete, is
        // sent when there is no carted order or its uuid is empty.
        if (!hasCartedOrder() || TextUtils.isEmpty(getCurrentCartedOrder().getOrderUuid())) {
            Timber.e("sendOrder: Empty Order Id or we don't have a carted order");
            return;
        }

        // All further checks, the fortress redeem and the send itself happen asynchronously in
        // postCartedOrder.
        postCartedOrder(context);
    }

    public void cancelOrder(String orderId) {
        // An empty id or an id missing from openOrders ends the call silently; carted, completed
        // and other orders cannot be cancelled here.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        final ApiOrder order = openOrders.get(orderId);

        if (order == null) {
            return;
        }

        // isFortressOrder decides whether a stored value refund must come before the cancellation
        // request.
        if (order.isFortressOrder()) {
            // fortress cancelation
            cancelFortressOrder(orderId);
        } else {
            // standard order cancelation
            cancelRegularOrder(orderId);
        }
    }

    /**
     * Cancels a regular order through the Bypass API.
     *
     * @param orderId order identifier
     */
    private void cancelRegularOrder(String orderId) {
        Timber.d("CANCEL REGULAR ORDER!");

        // No observeOn is set, so the cancel observer runs on whichever thread delivers the
        // response, unlike the fortress path, which switches to the main thread.
        disposables.add(bypassService.cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(makeCancelOrderObserver(orderId)));
    }

    /**
     * This is a two step process:
     * 1. make a {@link StoredValuesService#refund} call.
     * 2. if the refund call is successful we cancel the order through the Bypass Api
     * - the caller is notified of success or failure through the listeners
     *
     * @param orderId order identifier
     */
    private void cancelFortressOrder(String orderId) {
        Timber.d("CANCEL FORTRESS ORDER");
        // Single.just starts the chain with the id; observeOn(Schedulers.io()) moves the two
        // blocking steps off the caller's thread.
        disposables.add(Single.just(orderId)
                .observeOn(Schedulers.io())

                // Refund the stored value
                .map(new Function<String, String>() {

                    @Override
                    public String apply(String orderId) throws Exception {
                        // Looks the order up again when the step runs, because it may have left
                        // openOrders since cancelOrder checked it.
                        final ApiOrder myOrder = openOrders.get(orderId);

                        if (myOrder == null) {
                            throw new IllegalStateException("No order for the specified identifier.");
                        }

                        Payment myOrderPayment = null;

                        // Takes the first payment marked as fortress; any other payments on the
                        // order are not refunded.
                        for (Payment payment : myOrder.getPayments()) {
                            if (payment.isFortressPayment()) {
                                myOrderPayment = payment;
                                break;
                            }
                        }

                        if (myOrderPayment == null) {
                            throw new IllegalStateException("No payment method.");
                        }

                        // make refund call
                        UUID originTransactionUuid = UUID.randomUUID();
                        // The session token and venue id from the current configuration are sent
                        // as the refund call's apiKey and deviceId.
                        MooConfiguration configuration = mooSdkApplication.getMooConfiguration();
                        String apiKey = configuration.getSessionToken();
                        String deviceId = configuration.getBypassVenueId();
                        // amounts are sent in cents
                        long orderTotalInCents = getAmountInCents(myOrder);
                        // Example: an order total of 20.0 gives 2000 cents and the amount string
                        // "2000".
                        String amount = getCuratedAmount(orderTotalInCents);

                        // The member id and account values were copied onto the payment by
                        // getFortressPaymentValidations when the value was redeemed; the payment
                        // uuid names the transaction that is being refunded. blockingSingle waits
                        // on the io thread.
                        FortressStoredValueResponse fortressResponse = storedValuesService.refund(originTransactionUuid.toString(), apiKey, deviceId,
                                myOrderPayment.getFortMemberId(),
                                myOrderPayment.getFortMemberAcn(),
                                "0",
                                "0",
                                amount,
                                myOrderPayment.getUuid())
                                .toObservable().blockingSingle();

                        Timber.d("Fortress Response" + fortressResponse);

                        // check success
                        if (fortressResponse.getUuid() == null) {
                            // A response without a uuid counts as a failed refund: its message
                            // becomes the exception text, and the cancellation request below is
                            // never made.
                            throw new IllegalStateException(fortressResponse.getMessage());
                        }

                        // Passes the id on to the next step only after a successful refund.
                        return orderId;
                    }
                })

                // If the refund was a success, now call Bypass
                .map(new Function<String, CancelOrderResponse>() {
                    @Override
                    public CancelOrderResponse apply(String orderId) throws Exception {
                        // Runs only after a successful refund; a failure here reaches the cancel
                        // observer's onError, with the refund already made.
                        return bypassService.cancelOrder(orderId)
                                .toObservable().blockingSingle();
                    }
                })

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(makeCancelOrderObserver(orderId)));
    }

    /**
     * getOrderWith returns null for an unknown id, and Single.just rejects a null item by throwing
     * NullPointerException on the caller's thread.
     */
    public void orderAgain(String orderId) {

        // Look the order up in the open orders first, then in all orders
        ApiOrder existingOrder = getOrderWith(orderId);
        // The validation captures the cart as it is now and throws LocationDifferenceException
        // when that cart is non-empty and belongs to another location.
        orderAgain(existingOrder, getLocationValidationRulesFunction(existingOrder, getCurrentCartedOrder()));
    }

    private void orderAgain(final ApiOrder order, Function<Location, Location> locationValidation) {
        /**
         * 0. -> Reject orders without items => error {@link OrderWithoutItemsException}
         * 1. -> Get the location and its menu
         * 2. -> Apply the given location validation => e.g. error {@link LocationDifferenceException}
         * 3. -> Check if location is open => error {@link LocationIsClosedException}
         * 4. -> Check the alcohol rules => error {@link AlcoholClosedException}
         * 5. -> Create a new cart or add the items to the existing one
         */

        disposables.add(Single.just(order)
                // 0. We don't allow order again empty orders
                .subscribeOn(Schedulers.io())
                .map(new Function<ApiOrder, ApiOrder>() {
                    @Override
                    public ApiOrder apply(ApiOrder order) throws Exception {
                        // An order with no lines also clears the cart and its location, without a
                        // listener callback, before the error is thrown.
                        if (order.getLineItems().isEmpty()) {
                            setCartedOrder(null);
                            throw new OrderWithoutItemsException(order);
                        }

                        return order;
                    }
                })

                // 1. Get Location Info (full)
                .map(new Function<ApiOrder, Location>() {
                    @Override
                    public Location apply(ApiOrder apiOrder) throws Exception {
                        // Blocking fetch of the full location, so later steps see current opening
                        // and alcohol flags.
                        return establishmentManager.fetchLocationFullById(order.getLocationId()).blockingGet();
                    }
                })

                .map(new Function<Location, Location>() {
                    @Override
                    public Location apply(Location location) throws Exception {
                        // Menu check
                        if (!menuManager.hasMenuForLocation(location)) {
                            // The menu is fetched and saved only when none is cached for this
                            // location.
                            menuManager.fetchAndSaveMenuForLocation(location).blockingGet();
                        }

                        return location;
                    }
                })

                // 2. Location's validation rules are implemented here
                .map(locationValidation)

                // 3. Is Location open?
                .map(getEstablishmentValidationRulesFunction())

                // 4. Has Alcohol Items?
                .map(getAlcoholValidationRulesFunction(order))

                // Build the new order for the location
                .flatMap(new Function<Location, Single<Pair<ApiOrder, Location>>>() {
                    @Override
                    public Single<Pair<ApiOrder, Location>> apply(Location location)
                            throws Exception {
                        // makeNewOrderFromExistingOrder clears the uuid on each line of the source
                        // order as well, since the new order holds the same LineItem objects.
                        return Single.just(new Pair<>(makeNewOrderFromExistingOrder(order), location));
                    }
                })

                // 5. Is a new Cart required or are the items added to the current one?
                .map(new Function<Pair<ApiOrder, Location>, Pair<ApiOrder, Location>>() {
                    @Override
                    public Pair<ApiOrder, Location> apply(Pair<ApiOrder, Location> zipper)
                            throws Exception {
                        final ApiOrder orderToSend = zipper.first;
                        final Location location = zipper.second;

                        // Example: with no cart, or a cart at location 3 when the reorder is for
                        // location 5, a new cart is created on the server; at the same location
                        // the lines are merged into the existing cart.
                        if (isNewCartRequired(orderToSend, getCurrentCartedOrder())) {
                            // The created order becomes the cart without a cart-changed
                            // notification; listeners learn of it through notifyReOrderCompleted.
                            placeOrderAgainWithNewCart(orderToSend, location);
                        } else {
                            // May throw AlcoholLimitExceededException before any line is sent.
                            updateCartedOrderWithItemsFromNewOrder(location, orderToSend, getCurrentCartedOrder());
                        }

                        // The pair carries the locally built order, not the server's reply, on to
                        // the observer.
                        return zipper;
                    }
                })

                // Notify the result
                .subscribeWith(new DisposableSingleObserver<Pair<ApiOrder, Location>>() {
                    @Override
                    public void onSuccess(Pair<ApiOrder, Location> pair) {
                        Timber.d("orderAgain: SUCCESS!");
                        // Listeners receive the order built from the old one, not the cart
                        // returned by the server.
                        orderManagerNotifier.notifyReOrderCompleted(pair.first);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Timber.d("orderAgain: ERROR!");

                        // The alcohol limit gets its own callback carrying the limit; every other
                        // failure goes to the generic error callback.
                        if (t instanceof AlcoholLimitExceededException) {
                            int limit = ((AlcoholLimitExceededException) t).getLimit();
                            orderManagerNotifier.notifyAlcoholLimitExceeded(limit);
                        } else {
                            orderManagerNotifier.notifyError(t);
                        }
                    }
                }));
    }

    public void clearCartAndAddNewOrder(final ApiOrder order) {
        // Accepts any location, so a non-empty cart at another location does not stop the reorder;
        // isNewCartRequired then sends a new cart for the order's location.
        Function<Location, Location> locationFunctionValidation = new Function<Location, Location>() {
            @Override
            public Location apply(Location location) throws Exception {
                return location;
            }
        };

        // The cart created by the reorder takes the cart's place through setCartedOrder, which
        // replaces it only when the new carted-at date is not older.
        orderAgain(order, locationFunctionValidation);
    }

    /**
     * This method removes all alcohol products considering
     * ONLY the established and current menu categories.
     * <p>
     * It works without validations: every alcoholic item is removed from the
     * ORDER (CART) on the server, and the listeners are notified when done.
     */
    public void removeAlcoholFromCartWithoutValidation() {
        // Precondition: a cart must exist. The lines to remove are taken from a new ApiOrder built
        // from the cart, not from the cart field, which each removal below replaces.
        final ApiOrder order = new ApiOrder(getCurrentCartedOrder());
        // Uses the cached menu for the cart's location; no menu is fetched here.
        final LocationMenu locationMenu = menuManager.getLocationMenuForLocation(order.getLocationId());
        disposables.add(Observable.fromIterable(order.getLineItems())
                .subscribeOn(Schedulers.io())
                .filter(new io.reactivex.functions.Predicate<LineItem>() {
                    @Override
                    public boolean test(LineItem lineItem) {
                        // A line counts as alcoholic when any alcohol category of the menu lists
                        // its item id.
                        boolean isAnAlcoholicItem = false;
                        for (Category category : locationMenu.getCategories()) {
                            isAnAlcoholicItem = isAnAlcoholicItem(category, lineItem);
                            if (isAnAlcoholicItem) {
                                break;
                            }
                        }

                        return isAnAlcoholicItem;
                    }
                })
                .doOnNext(new Consumer<LineItem>() {
                    @Override
                    public void accept(LineItem lineItem) throws Exception {
                        // Each alcoholic line is removed with its own blocking request, one after
                        // another on the io thread, and each reply becomes the cart.
                        bypassService.removeItem(order.getOrderUuid(), lineItem)
                                .doOnSuccess(new Consumer<ApiOrder>() {
                                    @Override
                                    public void accept(ApiOrder order) throws Exception {
                                        setCartedOrder(order);
                                    }
                                })
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A failed removal is reported here, and blockingGet then
                                        // rethrows, which ends the stream at that line, so later
                                        // lines stay in the cart and the outer doOnError runs as
                                        // well.
                                        orderManagerNotifier.notifyError(throwable);
                                    }
                                })
                                .blockingGet(); // <- force api call as it is a cold observable

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Sent once, after every alcoholic line has been removed, with the final
                        // cart.
                        orderManagerNotifier.notifyCartedOrderChanged(getCurrentCartedOrder(), getCartedOrderLocation());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        orderManagerNotifier.notifyError(throwable);
                    }
                })
                .subscribe(new Consumer<LineItem>() {
                    @Override
                    public void accept(LineItem lineItem) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "removeAlcoholFromCartWithoutValidation: ERROR");
                    }
                }));
    }

    /**
     * Removes alcoholic lines from a past order locally and then reorders what is left; a null
     * order or location is reported as an error and nothing else happens.
     */
    public void removeAlcoholFromOrderWithoutValidation(final ApiOrder defaultOrder, final Location location) {
        if (defaultOrder == null || location == null) {
            orderManagerNotifier.notifyError(new IllegalStateException("Invalid Data!"));
            return;
        }

        // Lines are removed from this ApiOrder built from defaultOrder, and this object is what
        // gets reordered.
        final ApiOrder order = new ApiOrder(defaultOrder);

        // The full location is fetched first so the menu used for the alcohol check belongs to
        // that location.
        establishmentManager.fetchLocationFullById(location.getId())
                .subscribeOn(Schedulers.io())
                .map(new Function<Location, LocationMenu>() {
                    @Override
                    public LocationMenu apply(Location location) throws Exception {
                        // Fetches the menu only when none is cached, then reads it back from the
                        // cache by location id.
                        if (!menuManager.hasMenuForLocation(location)) {
                            menuManager.fetchAndSaveMenuForLocation(location).blockingGet();
                        }

                        return menuManager.getLocationMenuForLocation(location.getId());
                    }
                })
                .doOnSuccess(new Consumer<LocationMenu>() {
                    @Override
                    public void accept(final LocationMenu menu) throws Exception {
                        // Iterates a separate ArrayList of the lines, so removing from
                        // order.getLineItems() in doOnNext cannot disturb the iteration.
                        Observable.fromIterable(new ArrayList<LineItem>(order.getLineItems()))
                                .subscribeOn(Schedulers.io())
                                .filter(new io.reactivex.functions.Predicate<LineItem>() {
                                    @Override
                                    public boolean test(LineItem lineItem) {
                                        boolean isAnAlcoholicItem = false;
                                        for (Category category : menu.getCategories()) {
                                            // Stops at the first alcohol category that lists the
                                            // line's item id.
                                            isAnAlcoholicItem = isAnAlcoholicItem(category, lineItem);
                                            if (isAnAlcoholicItem) {
                                                break;
                                            }
                                        }

                                        return isAnAlcoholicItem;
                                    }
                                })
                                .doOnNext(new Consumer<LineItem>() {
                                    @Override
                                    public void accept(LineItem lineItem) throws Exception {
                                        // Removes the line from the order that will be reordered;
                                        // the menu and the cart are left unchanged.
                                        order.getLineItems().remove(lineItem);
                                    }
                                })
                                .doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Example: an order with a beer and a burger is reordered
                                        // with only the burger; the location rule is checked
                                        // against the cart current at this moment.
                                        orderAgain(order, getLocationValidationRulesFunction(order, getCurrentCartedOrder()));
                                    }
                                })
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Errors from filtering or from starting the reorder go to
                                        // the generic error callback; the reorder reports its own
                                        // errors.
                                        orderManagerNotifier.notifyError(throwable);
                                    }
                                })
                                .subscribe();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        orderManagerNotifier.notifyError(throwable);
                    }
                })
                .subscribe();
    }

    /**
     * Private methods
     */

    /**
     * Use this method when user has an existing cart and is adding item to it.
     *
     * @param item
     * @param cartedOrder
     */
    private void sendAddItemToExistingCartToServer(final Item item, final ApiOrder cartedOrder) {
        // The menu item is turned into a line on an io thread, then the add or update request
        // starts from the observer.
        Single.just(item).subscribeOn(Schedulers.io())
                .map(new Function<Item, LineItem>() {
                    @Override
                    public LineItem apply(Item item) throws Exception {
                        // makeLineItem builds a line with no uuid; updateUuidAndQuantity gives it
                        // the uuid and summed count of a matching line already in the cart.
                        final LineItem lineItem = modelTransformer.makeLineItem(item);
                        return updateUuidAndQuantity(lineItem, cartedOrder);
                    }
                })
                .subscribeWith(new DisposableSingleObserver<LineItem>() {
                    @Override
                    public void onSuccess(LineItem lineItem) {
                        // A uuid means a matching line was found. Example: cart has 2 of item 5
                        // with the same modifiers, adding 1 sends an update with count 3;
                        // otherwise the line is added.
                        if (!TextUtils.isEmpty(lineItem.getUuid())) {
                            // The inner request has no scheduler of its own; its reply becomes the
                            // cart through makeCartedApiOrderSingleObserver.
                            bypassService.updateItem(cartedOrder.getOrderUuid(), lineItem)
                                    .subscribeWith(makeCartedApiOrderSingleObserver());
                        } else {
                            bypassService.addItem(cartedOrder.getOrderUuid(), lineItem)
                                    .subscribeWith(makeCartedApiOrderSingleObserver());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        orderManagerNotifier.notifyError(t);
                    }
                });
    }

    /**
     * Use this method when user doesn't have a cart for that {@link Location} and needs to create a new cart
     * to that {@link Location}
     *
     * @param item
     * @param location
     */
    private void sendCreateNewOrderWithItemToServer(Item item, Location location) {

        final DisposableSingleObserver<ApiOrder> observer = Single
                .just(new Pair<>(item, location))
                .subscribeOn(Schedulers.io())
                .map(new Function<Pair<Item, Location>, ApiOrder>() {
                    @Override
                    public ApiOrder apply(Pair<Item, Location> zipper) throws Exception {
                        // The location is stored before the cart exists, so the cart-changed
                        // notification sent when the created cart arrives already carries it.
                        setCartedOrderLocation(zipper.second);
                        // Builds the request order with the item's line, location details and the
                        // configured email.
                        return createOrderWith(zipper.first, zipper.second);
                    }
                })
                .subscribeWith(new DisposableSingleObserver<ApiOrder>() {
                    @Override
                    public void onSuccess(ApiOrder cartedOrder) {
                        // The server's reply goes through setCartedOrderAndNotify and becomes the
                        // cart only if its status is carted.
                        bypassService.createOrder(cartedOrder)
                                .subscribeOn(Schedulers.io())
                                .subscribeWith(makeCartedApiOrderSingleObserver());
                    }

                    @Override
                    public void onError(Throwable t) {
                        orderManagerNotifier.notifyError(t);
                    }
                });

        // Only the outer observer is added to the disposables; the inner createOrder subscription
        // is not.
        disposables.add(observer);
    }

    private void postCartedOrder(final Context context) {

        // The cart is captured once; every later step and both callbacks refer to this object.
        final ApiOrder order = getCurrentCartedOrder();

        final DisposableSingleObserver<Pair<ApiOrder, Location>> observer = Single.just(order)
                .subscribeOn(Schedulers.io())

                // 1. Make sure there are items in cart
                .map(new Function<ApiOrder, ApiOrder>() {
                    @Override
                    public ApiOrder apply(ApiOrder order) throws Exception {
                        // An empty cart fails with OrderWithoutItemsException, which reaches
                        // listeners through notifyOrderSendError.
                        if (order.getLineItems().isEmpty()) {
                            throw new OrderWithoutItemsException(order);
                        }

                        return order;
                    }
                })

                // 2. Order without Payment Methods => We set the Default Payment Method
                .map(new Function<ApiOrder, ApiOrder>() {
                    @Override
                    public ApiOrder apply(ApiOrder apiOrder) throws Exception {
                        // The default payment method is read once, when this step runs.
                        PaymentMethod defaultPaymentMethod = walletManager.getDefaultPaymentMethod();

                        if (!apiOrder.hasPaymentMethods()) {

                            // Without a default payment method there is nothing to pay with,
                            // so we propagate an OrderWithoutPaymentsException
                            if (defaultPaymentMethod == null) {
                                Timber.e("received an order with no payment, Default payment missing");
                                // Without any payment method the send stops here and nothing is
                                // redeemed.
                                throw new OrderWithoutPaymentsException(order);
                            }

                            // The default method becomes a Payment through
                            // setCurrentCartedOrderPaymentMethods, which fills the cart's payment
                            // list in place and notifies a cart change; the cart is then read
                            // again.
                            List<PaymentMethod> defaultPayment = new ArrayList<>();
                            defaultPayment.add(defaultPaymentMethod);
                            setCurrentCartedOrderPaymentMethods(defaultPayment);
                            apiOrder = getCurrentCartedOrder();
                        }

                        return apiOrder;
                    }
                })

                // 3. Get Location
                .map(new Function<ApiOrder, Location>() {
                    @Override
                    public Location apply(ApiOrder apiOrder) throws Exception {

                        // Blocking fetch of the full location; storing it keeps the cart location
                        // current for later notifications.
                        Location location = establishmentManager.fetchLocationFullById(apiOrder.getLocationId()).blockingGet();

                        // set in order manager
                        setCartedOrderLocation(location);

                        return location;
                    }
                })

                // 4. is there menu for this location?
                .map(new Function<Location, Location>() {
                    @Override
                    public Location apply(Location location) throws Exception {
                        // Loads and saves the location's menu if none is cached yet, blocking on
                        // this io thread.
                        if (!menuManager.hasMenuForLocation(location)) {
                            menuManager.fetchAndSaveMenuForLocation(location).blockingGet();
                        }

                        return location;
                    }
                })

                // 5. Is the Location Open for sells?
                .map(getEstablishmentValidationRulesFunction())

                // 6. Is alcohol on for sells?
                .map(getAlcoholValidationRulesFunction(order))

                // 7. Pair the order with its Location
                .flatMap(new Function<Location, Single<Pair<ApiOrder, Location>>>() {
                    @Override
                    public Single<Pair<ApiOrder, Location>> apply(Location location)
                            throws Exception {
                        // Pairs the cart captured at the start with the location.
                        return Single.just(new Pair<>(order, location));
                    }
                })

                // 8. Fortress Special Payment Validations
                .map(getFortressPaymentValidations())

                // 9. Go to Bypass API and place the Order
                .map(new Function<Pair<ApiOrder, Location>, Pair<ApiOrder, Location>>() {
                    @Override
                    public Pair<ApiOrder, Location> apply(Pair<ApiOrder, Location> zipper) throws Exception {
                        // For a fortress default, orderToSend now holds the stored value payment
                        // added in the previous step.
                        final ApiOrder orderToSend = zipper.first;

                        SendOrderBody sendOrderBody = new SendOrderBody();
                        // Only the payments and, if present, the mobile number are sent with the
                        // order.
                        sendOrderBody.setPayments(orderToSend.getPayments());

                        // An empty mobile number is left off the request body.
                        if (!TextUtils.isEmpty(order.getMobileNumber())) {
                            sendOrderBody.setMobileNumber(order.getMobileNumber());
                        }

                        // Only the first payment's amount is overwritten with the total in cents,
                        // e.g. 15.75 becomes 1575; any further payments keep their amounts.
                        if (sendOrderBody.getPayments() != null && !sendOrderBody.getPayments().isEmpty()) {
                            // Patching order total in cents
                            sendOrderBody.getPayments().get(0).setAmount(getAmountInCents(orderToSend));
                        }

                        ApiOrder orderSent;
                        try {
                            // Blocking call on the io thread; any failure is caught below before
                            // it reaches the observer.
                            orderSent = bypassService.sendOrder(orderToSend.getOrderUuid(), sendOrderBody).blockingGet();
                        } catch (Exception e) {
                            // A stored value redeemed in step 8 is given back when the order can't be sent.
                            // After a timeout the order may still have been placed, so it is kept.
                            if (!(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException)) {
                                // Refunds only a fortress payment that has a uuid; for other
                                // payment types nothing is sent.
                                refundStoredValuePayment(orderToSend);
                            }
                            // The error is rethrown so the observer reports the failed send.
                            throw e;
                        }

                        // An empty status counts as failure, reported through notifyOrderSendError
                        // like any other error.
                        if (TextUtils.isEmpty(orderSent.getStatus())) {
                            throw new OrderWithNullStatusException("Order came back with NULL/missing status");
                        } else {
                            return new Pair<>(orderSent, zipper.second);
                        }
                    }
                })

                // 10. Set the current carted order to null and finish
                .subscribeWith(new DisposableSingleObserver<Pair<ApiOrder, Location>>() {
                    @Override
                    public void onSuccess(Pair<ApiOrder, Location> zipper) {
                        final ApiOrder orderSent = zipper.first;
                        Location location = zipper.second;

                        // An order flagged by isInvalidZeroIdOrder leaves the caches and the cart
                        // unchanged; listeners get the invalid notice and then the completion.
                        if (orderSent.isInvalidZeroIdOrder()) {
                            orderManagerNotifier.notifyInvalidOrder(orderSent);
                            orderManagerNotifier.notifyOrderComplete();
                        } else {
                            // Replaces any entry with the same uuid in allOrders but adds nothing
                            // when none exists; the order is then stored in openOrders and
                            // appended to history.
                            addOrReplaceNewOrder(orderSent);
                            addToOpenOrders(orderSent);
                            addToOrderHistory(orderSent);
                            // Listeners receive the cart that was sent together with its location,
                            // not the server's reply.
                            orderManagerNotifier.notifyOrderSent(order, location);
                            // The cart and its location are cleared without a cart-changed
                            // notification.
                            setCartedOrderAndNotify(null, false);
                            orderManagerNotifier.notifyOrderComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The HTTP branch uses the context passed to sendOrder to build a message
                        // for the listener.
                        if (t instanceof SocketTimeoutException) {
                            orderManagerNotifier.notifyOrderTimedOut();
                        } else if (t instanceof HttpException) {
                            // Get HTTP exception error type and make error message
                            String message = zuulErrorMessageHelper.getHttpExceptionErrorType(context, (HttpException) t);
                            orderManagerNotifier.notifyOrderSendError(t, message);
                        } else {
                            orderManagerNotifier.notifyOrderSendError(t);
                        }

                        // Every error path, like the success paths, ends with notifyOrderComplete.
                        orderManagerNotifier.notifyOrderComplete();
                    }
                });

        disposables.add(observer);
    }

    private Function<Pair<ApiOrder, Location>, Pair<ApiOrder, Location>> getFortressPaymentValidations() {
        return new Function<Pair<ApiOrder, Location>, Pair<ApiOrder, Location>>() {
            @Override
            public Pair<ApiOrder, Location> apply(Pair<ApiOrder, Location> zipper) throws Exception {

                // Only the default payment method decides the fortress path; when it is not
                // fortress the pair passes through unchanged.
                PaymentMethod myDefaultPaymentMethod = walletManager.getDefaultPaymentMethod();

                if (myDefaultPaymentMethod != null && myDefaultPaymentMethod.isFortress()) {

                    // need a new uuid each every-single-time
                    UUID originTransactionUuid = UUID.randomUUID();
                    // The member id and account logged here are the default payment method's uuid
                    // and user uuid.
                    Timber.d("UUID => %s, UserInfo.member_id=%s UserInfo.member_acn=%s",
                            originTransactionUuid.toString(),
                            myDefaultPaymentMethod.getUuid(),
                            myDefaultPaymentMethod.getUserUuid());

                    // The same session token and venue id are used for the refunds in
                    // cancelFortressOrder and refundStoredValuePayment.
                    MooConfiguration configuration = mooSdkApplication.getMooConfiguration();
                    String apiKey = configuration.getSessionToken();
                    String deviceId = configuration.getBypassVenueId();
                    // amounts are sent in cents
                    long orderTotalInCents = getAmountInCents(zipper.first);

                    // Check that the balance covers the order total
                    if (zipper.first != null) {
                        // A missing balance counts as insufficient.
                        if (myDefaultPaymentMethod.getBalance() == null) {
                            Timber.d("Warning: Default Payment Method's Balance is NULL.");
                            throw new InsufficientFortressBalanceException();
                        }
                        // The order total is compared in currency units, not cents, against the
                        // balance string parsed as a double.
                        double orderTotal = zipper.first.getTotal();

                        String v = myDefaultPaymentMethod.getBalance().getBalanceValue();
                        try {
                            // Example: balance "10.00" with total 12.5 throws; a balance that does
                            // not parse throws the same exception through the catch below.
                            double balance = Double.parseDouble(v);
                            if (balance < orderTotal) {
                                // This exception is not a NumberFormatException, so it passes
                                // through the catch unchanged.
                                throw new InsufficientFortressBalanceException();
                            }
                        } catch (NumberFormatException nfe) {
                            Timber.d("Warning: Can't parse Balance->getBalanceValue into a Double.");
                            throw new InsufficientFortressBalanceException();
                        }
                    }

                    // Blocking redeem of the order total in cents, e.g. 12.5 sends "1250"; the new
                    // transaction uuid makes every redeem call distinct.
                    FortressStoredValueResponse response = storedValuesService
                            .redeem(originTransactionUuid.toString(), apiKey, deviceId,
                                    myDefaultPaymentMethod.getUuid(),
                                    myDefaultPaymentMethod.getUserUuid(),
                                    "0",
                                    "0",
                                    getCuratedAmount(orderTotalInCents)
                            )
                            .toObservable().blockingSingle();
                    Timber.d("response=%s", response);

                    // check success
                    if (response.getUuid() == null) {
                        // A response without a uuid is treated as a failed redeem: no payment is
                        // attached and the order is not sent.
                        throw new IllegalStateException(response.getMessage());
                    }

                    // Now we need to attach this payment to the order
                    @SuppressWarnings("ConstantConditions")
                    String fortUuid = response.getUuid();
                    // The response's uuid and transaction id identify the redeemed value on the
                    // payment sent with the order.
                    String transactionId = response.getTransactionId();

                    // The new payment is typed stored_value and carries the total in cents as its
                    // amount.
                    Payment fortPayment = new Payment();
                    fortPayment.setUuid(fortUuid);
                    fortPayment.setType("stored_value");
                    fortPayment.setTransactionId(transactionId);
                    fortPayment.setAmount(orderTotalInCents);

                    // we need to keep them for later payment refund
                    fortPayment.setFortMemberId(myDefaultPaymentMethod.getUuid());
                    // cancelFortressOrder and refundStoredValuePayment read these two values back
                    // from the payment when they refund.
                    fortPayment.setFortMemberAcn(myDefaultPaymentMethod.getUserUuid());

                    List<Payment> payments = new ArrayList<>();
                    payments.add(fortPayment);

                    if (zipper.first != null) {
                        // Replaces the whole payment list, including any default payment set by
                        // the previous step.
                        zipper.first.setPayments(payments);
                    }
                }

                // Returns the same pair; only the order's payments may have changed.
                return zipper;
            }
        };
    }

    /**
     * Given an ApiOrder model object this method gets the total amount (cents multiplier included) as long
     *
     * @param apiOrder
     * @return
     */
    private long getAmountInCents(ApiOrder apiOrder) {
        // A null order gives 0 cents.
        long amount = 0;

        if (apiOrder != null) {
            // Example: a total of 12.5 gives 1250. The result is rounded to the nearest cent.
            amount = Math.round(apiOrder.getTotal() * CENTS_MULTIPLIER);
        }

        // The result is in cents, ready for getCuratedAmount.
        return amount;
    }

    /**
     * Given a long number that represents amount in cents this method
     * returns a pure numeric String to be used in calls over the wire
     *
     * @param amount
     * @return
     */
    private String getCuratedAmount(long amount) {
        // Plain decimal digits with no separators; a negative amount would keep its minus sign.
        return String.valueOf(amount);
    }

    private void refundStoredValuePayment(ApiOrder order) {
        // Nothing is refunded when there is no order or no payment list.
        if (order == null || order.getPayments() == null) {
            return;
        }
        for (Payment payment : order.getPayments()) {
            // Only the first fortress payment with a uuid is refunded; the method returns after
            // it.
            if (payment.isFortressPayment() && !TextUtils.isEmpty(payment.getUuid())) {
                MooConfiguration configuration = mooSdkApplication.getMooConfiguration();
                try {
                    // The refund amount is computed again from the order total, in cents, not read
                    // from the payment.
                    storedValuesService.refund(UUID.randomUUID().toString(),
                            configuration.getSessionToken(), configuration.getBypassVenueId(),
                            payment.getFortMemberId(), payment.getFortMemberAcn(), "0", "0",
                            getCuratedAmount(getAmountInCents(order)), payment.getUuid())
                            .toObservable().blockingSingle();
                } catch (Exception e) {
                    // A refund failure is only logged, so the send error that triggered it still
                    // reaches the observer.
                    Timber.e(e, "Stored value refund failed");
                }
                return;
            }
        }
    }

    //region Order verification exception methods

    private void verifyOrderDoesNotContainAlcoholItem(ApiOrder apiOrder, Location location, LocationMenu locationMenu)
            throws Exception {
        // Throws AlcoholClosedException at the first alcoholic line found; categories not marked
        // alcohol never match.
        for (Category category : locationMenu.getCategories()) {
            verifyCategoryItems(apiOrder, location, category);
        }
    }

    private void verifyCategoryItems(ApiOrder apiOrder, Location location, Category category)
            throws Exception {
        // Every line of the order is checked against this one category.
        for (LineItem lineItem : apiOrder.getLineItems()) {
            if (isAnAlcoholicItem(category, lineItem)) {
                Timber.d("lineItem -> %s has alcohol!", lineItem.getName());
                throw new AlcoholClosedException(apiOrder, location);
            }
        }

        // Logged only when no line of the order belongs to this category as an alcoholic item.
        Timber.d("No items with alcohol in the order for category: %s", category.getName());
    }

    //endregion

    private void placeOrderAgainWithNewCart(ApiOrder orderToSend, Location location)
            throws Exception {
        // Blocking call that creates the new cart on the server
        final ApiOrder newOrder =
                bypassService.createOrder(orderToSend)
                        .blockingGet();

        // The menu for the new cart's location is loaded if it is not cached.
        if (!menuManager.hasMenuForLocation(location)) {
            menuManager.fetchAndSaveMenuForLocation(location).blockingGet();
        }

        // The location is stored first so its description is copied onto the cart already held
        // when the new cart is set.
        setCartedOrderLocation(location);
        // false suppresses the cart-changed notification; orderAgain's observer reports
        // notifyReOrderCompleted instead.
        setCartedOrderAndNotify(newOrder, false);
    }

    private void updateCartedOrderWithItemsFromNewOrder(Location l, ApiOrder newOrder, ApiOrder cartedOrder)
            throws Exception {

        Timber.d("Update From Old Order");

        // Called only when a cart exists at the same location, so the null fallback for the
        // current lines is not reached from orderAgain.
        List<LineItem> newItems = newOrder.getLineItems();
        List<LineItem> currentItems = cartedOrder != null ? cartedOrder.getLineItems() : new ArrayList<LineItem>();

        // Fetches and saves the menu from the server synchronously every time; no cache is
        // consulted.
        LocationMenu menu = getLocationMenuFunction().apply(l);
        // The limit comes from the first alcohol category; with none it stays 0, so any alcoholic
        // line makes the reorder fail.
        int limit = 0;
        for (Category category : menu.getCategories()) {
            if (category.isAlcohol()) {
                limit = category.getLimit();
                break;
            }
        }

        // Count alcohol items in current cart
        int alcoholCount = 0;
        for (LineItem item : currentItems) {
            // Counts quantities, not lines: two lines of count 2 and 1 add 3.
            alcoholCount = item.isAlcohol() ? alcoholCount + item.getCount() : alcoholCount;
        }

        for (LineItem newLineItem : newItems) {
            if (newLineItem.isAlcohol()) {
                alcoholCount = alcoholCount + newLineItem.getCount();
            }
        }

        // Example: limit 4, cart holds 2 alcoholic units and the reorder adds 3, so 5 exceeds 4
        // and nothing is sent.
        if (alcoholCount > limit) {
            throw new AlcoholLimitExceededException(limit);
        }

        for (LineItem lineItem : newItems) {
            // Lines are matched by item id only; an update then goes through
            // updateUuidAndQuantity, which also compares price, name and modifiers.
            if (doesOrderContainItems(currentItems, lineItem)) { // UPDATE ITEM
                Timber.d("The element already exists");
                // Each line is sent with its own blocking request in turn, and every reply becomes
                // the cart without a notification.
                Observable.just(lineItem)
                        .map(getUpdateItemInOrderFunction(cartedOrder))
                        .blockingFirst();
            } else { // ADD ITEM
                Timber.d("Adding the element");
                Observable.just(lineItem)
                        .map(getAddItemToOrderFunction(cartedOrder))
                        .blockingFirst();
            }
        }
    }

    private void addToOrderHistory(ApiOrder apiOrder) {
        // Appends without checking for an order with the same uuid.
        orderHistory.add(apiOrder);
    }

    private void addToOpenOrders(ApiOrder apiOrder) {
        // An order with the same uuid replaces the earlier entry.
        openOrders.put(apiOrder.getOrderUuid(), apiOrder);
    }

    /**
     * Replaces every matching entry in place, keeping its position; an order not already in the
     * list is not added.
     */
    private void addOrReplaceNewOrder(ApiOrder orderSent) {
        if (orderSent != null) {
            for (int index = allOrders.size() - 1; index >= 0; index--) {
                String orderUuid = allOrders.get(index).getOrderUuid();
                if (!TextUtils.isEmpty(orderUuid) && orderUuid.equals(orderSent.getOrderUuid())) {
                    allOrders.remove(index);
                    allOrders.add(index, orderSent);
                }
            }
        }
    }

    private void updateOrdersCache(ApiOrder apiOrder) {
        // A null order changes nothing and notifies nobody.
        if (apiOrder == null) return;

        // Update the order overall list
        List<ApiOrder> orders = new ArrayList<>(allOrders);
        // Works on a copy and replaces only the first match from the end.
        for (int index = orders.size() - 1; index >= 0; index--) {
            if (orders.get(index).getOrderUuid().equals(apiOrder.getOrderUuid())) {
                orders.remove(index);
                orders.add(index, apiOrder);
                break;
            }
        }

        // Update the open order cache as well
        if (STATUS_OPEN.equalsIgnoreCase(apiOrder.getStatus())) {
            if (openOrders.containsKey(apiOrder.getOrderUuid())) {
                openOrders.put(apiOrder.getOrderUuid(), apiOrder);
            }
        } else {
            openOrders.remove(apiOrder.getOrderUuid());
        }

        // adding all
        if (orders.isEmpty()) {
            orders.add(apiOrder);
        }

        // The contents are swapped in so the allOrders list object stays the same.
        allOrders.clear();
        allOrders.addAll(orders);

        // notify listeners
        orderManagerNotifier.notifyOrderListUpdated(orders);
    }

    /**
     * Updates UUID of the new lineItem based on equals({@link LineItem} comparator)
     *
     * @param lineItem  object to be compared and updated
     * @param cartedOrder object to be transverse
     * @return object with the UUID updated
     */
    private LineItem updateUuidAndQuantity(final LineItem lineItem, final ApiOrder cartedOrder) {
        // The passed line is changed in place and returned.
        LineItem outItem = lineItem;
        for (LineItem itemCompare : cartedOrder.getLineItems()) {
            // A match needs the same item id, price, tax flag, name and number of modifiers.
            if (itemCompare.getItemId() == outItem.getItemId() &&
                    itemCompare.getPrice() == outItem.getPrice() &&
                    itemCompare.isTaxInclusive() == outItem.isTaxInclusive() &&
                    itemCompare.getName().equals(outItem.getName()) &&
                    itemCompare.getSelectionGroups().size() == outItem.getSelectionGroups().size()) {

                boolean isModifiersEquals = false;
                // Two lines without modifiers match at once.
                if (itemCompare.getSelectionGroups().isEmpty() && outItem.getSelectionGroups().isEmpty()) {
                    isModifiersEquals = true;
                } else {
                    // The modifiers are compared field by field
                    // instead of using the equals method.
                    Lines:
                    for (LineItemModifier modifierCompare : itemCompare.getSelectionGroups()) {
                        for (LineItemModifier modifier : outItem.getSelectionGroups()) {
                            if (modifierCompare.getId() == modifier.getId() &&
                                    modifierCompare.getName().equals(modifier.getName()) &&
                                    modifierCompare.getPrice() == modifier.getPrice()) {
                                isModifiersEquals = true;
                            } else {
                                isModifiersEquals = false;
                            }

                            if (!isModifiersEquals) {
                                break Lines;
                            }
                        }
                    }
                }

                if (isModifiersEquals) {
                    // The new line takes the existing line's uuid and the summed count, e.g. 2 in
                    // the cart plus 1 new gives 3, so an update sets the total rather than adding
                    // to it.
                    outItem.setUuid(itemCompare.getUuid());
                    outItem.setCount(itemCompare.getCount() + outItem.getCount());
                    return outItem;
                }
            }
        }

        // With no match the line keeps no uuid and the caller adds it as a new line.
        return outItem;
    }

    /**
     * Sends over the network the item to be updated
     *
     * @param lineItem
     * @param cartedOrder
     */
    private void sendUpdateItemToServer(LineItem lineItem, ApiOrder cartedOrder, DisposableSingleObserver<ApiOrder> observer) {
        // The reply goes to the given observer, and the subscription is added to the disposables.
        DisposableSingleObserver<ApiOrder> disposable = bypassService.updateItem(cartedOrder.getOrderUuid(), lineItem)
                .subscribeOn(Schedulers.io())
                .subscribeWith(observer);
        disposables.add(disposable);
    }

    /**
     * Be sure that the {@link LineItem} to remove has the corresponding UUID
     *
     * @param lineItem
     */
    private void sendRemoveItemFromServer(final LineItem lineItem) {
        // Uses the cart field as it is when this runs; the line must carry the uuid of the line to
        // remove.
        final DisposableSingleObserver<ApiOrder> observer =
                bypassService.removeItem(cartedOrder.getOrderUuid(), lineItem)
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess(new Consumer<ApiOrder>() {
                            @Override
                            public void accept(ApiOrder order) throws Exception {
                                // Runs before the observer stores the reply, so listeners hear of
                                // the removed item before the cart-changed notice.
                                orderManagerNotifier.notifyItemRemovedFromCart(order, lineItem);
                            }
                        })
                        .subscribeWith(makeCartedApiOrderSingleObserver());

        disposables.add(observer);
    }

    /**
     * Returns whether the cart field changed.
     */
    private boolean replaceCartedOrderWith(ApiOrder order) {
        boolean replaced;

        // Clearing an already empty cart reports no change.
        if (order == null) { // null order has no creation date info, we just set it or reset it and that's all we do for it
            if (cartedOrder == null) {
                replaced = false;
            } else {
                cartedOrder = null;
                replaced = true;
            }

        } else if (cartedOrder == null) { // we don't have a carted order, no doubts here it is the latest cart
            cartedOrder = order;
            replaced = true;

        } else { // we have a carted order, so we only replace it if it is newer
            // A missing carted-at date counts as 0, so an undated cart never replaces a dated one.
            final Date newCartedAtDate = order.getCartedAtDate(commonFormatters);
            final long newCartDate = newCartedAtDate == null ? 0 : newCartedAtDate.getTime();
            final Date existingCartedAtDate = cartedOrder.getCartedAtDate(commonFormatters);
            final long existingCartDate = existingCartedAtDate == null ? 0 : existingCartedAtDate.getTime();
            // Equal dates replace the cart. Example: existing 10:00 and incoming 09:00 keeps the
            // existing cart; incoming 10:00 replaces it.
            if (newCartDate >= existingCartDate) {
                cartedOrder = order;
                replaced = true;
            } else {
                replaced = false;
            }
        }

        return replaced;
    }

    private void setCartedOrder(ApiOrder apiOrder) {
        // Null clears the cart and its location together.
        if (apiOrder == null) {
            replaceCartedOrderWith(null);
            setCartedOrderLocation(null);
            return;
        }

        // Orders of any other status are ignored, e.g. a reply with status open leaves the
        // existing cart in place.
        if (!STATUS_CARTED.equals(apiOrder.getStatus())) {
            return;
        }

        // allOrders below is updated whether or not the cart was replaced.
        replaceCartedOrderWith(apiOrder);

        // Replaces the first entry with the same uuid, searching from the end.
        for (int index = allOrders.size() - 1; index >= 0; index--) {
            if (allOrders.get(index).getOrderUuid().equals(apiOrder.getOrderUuid())) {
                allOrders.remove(index);

                if (cartedOrder != null) {
                    allOrders.add(index, apiOrder);
                }

                break;
            }
        }

        // The order is added only when the list is empty; a carted order missing from a non-empty
        // list is not added.
        if (allOrders.isEmpty()) {
            allOrders.add(apiOrder);
        }
    }

    /**
     * Sets the carted order and notifies the listeners.
     *
     * @param apiOrder
     */
    private void setCartedOrderAndNotify(ApiOrder apiOrder) {
        setCartedOrderAndNotify(apiOrder, true);
    }

    private void setCartedOrderAndNotify(ApiOrder apiOrder, boolean notify) {
        setCartedOrder(apiOrder);

        if (notify) {
            // Listeners receive the argument, not the field, so they see the order even when
            // setCartedOrder did not store it.
            orderManagerNotifier.notifyCartedOrderChanged(apiOrder, getCartedOrderLocation());
        }
    }

    public Location getCartedOrderLocation() {
        return cartedOrderLocation;
    }

    private void setCartedOrderLocation(Location cartedOrderLocation) {
        this.cartedOrderLocation = cartedOrderLocation;
        // The description is copied onto whichever cart is current when the location is set.
        if (cartedOrderLocation != null && getCurrentCartedOrder() != null) {
            getCurrentCartedOrder().setLocationDescription(cartedOrderLocation.getDescription());
        }
    }

    /**
     * Creates an {@link ApiOrder} object using {@link LineItem}, so the API can create an order
     *
     * @param item     {@link Item}
     * @param location {@link Location}
     * @return {@link ApiOrder}
     */
    private ApiOrder createOrderWith(Item item, Location location) {

        // The local variable shadows the field; the cart field is not touched here.
        ApiOrder cartedOrder = new ApiOrder();

        // A null item gives an order with no lines.
        if (item != null) {
            final LineItem lineItem = modelTransformer.makeLineItem(item);
            cartedOrder.getLineItems().add(lineItem);
        }

        cartedOrder.setLocationId(location.getId());
        cartedOrder.setLocationName(location.getName());
        // An empty description is sent as null.
        if (TextUtils.isEmpty(location.getDescription())) {
            cartedOrder.setLocationDescription(null);
        } else {
            cartedOrder.setLocationDescription(location.getDescription());
        }
        cartedOrder.setExpressLane(location.isExpressLane());

        // The email is only set when the configuration provides one
        String email = mooSdkApplication.getMooConfiguration().getEmail();

        // The email is read from the configuration each time an order is built.
        if (!TextUtils.isEmpty(email)) {
            cartedOrder.setEmail(email);
        }

        return cartedOrder;
    }

    private DisposableSingleObserver<CancelOrderResponse> makeCancelOrderObserver(final String orderId) {
        return new DisposableSingleObserver<CancelOrderResponse>() {

            @Override
            public void onSuccess(CancelOrderResponse response) {
                // The copy is edited and then swapped into allOrders, keeping the list object the
                // same.
                List<ApiOrder> orders = new ArrayList<>();
                orders.addAll(allOrders);

                // remove open order from the cache
                for (int i = allOrders.size() - 1; i >= 0; i--) {
                    // Removes the first entry from the end with the cancelled uuid.
                    if (orders.get(i).getOrderUuid().equals(response.getOrderUuid())) {
                        orders.remove(i);
                        break;
                    }
                }

                allOrders.clear();
                allOrders.addAll(orders);

                // if carted order was canceled, null it
                if (cartedOrder != null && cartedOrder.getOrderUuid().equals(response.getOrderUuid())) {
                    setCartedOrderAndNotify(null);
                }

                // The order also leaves openOrders before listeners are told it was cancelled.
                if (openOrders.containsKey(response.getOrderUuid())) {
                    openOrders.remove(response.getOrderUuid());
                }

                // notify listeners the order was canceled
                orderManagerNotifier.notifyOrderCanceled(response.getOrderUuid());
            }

            @Override
            public void onError(Throwable t) {
                Timber.e(t, "Error on fetchOrder()");
                // Errors are reported with the order id that was being cancelled.
                orderManagerNotifier.notifyCancelationOrderError(orderId, t);
            }
        };
    }

    private DisposableSingleObserver<ApiOrder> makeCartedApiOrderSingleObserver() {
        return new DisposableSingleObserver<ApiOrder>() {
            @Override
            public void onSuccess(ApiOrder apiOrder) {
                Timber.d("Api Order Updated!");
                // Shared by create, add, update and remove replies: the reply becomes the cart
                // only if carted, and listeners are notified either way.
                setCartedOrderAndNotify(apiOrder);
            }

            @Override
            public void onError(Throwable t) {
                Timber.e(t, "makeApiOrderSingleObserver: ERROR");
                // Request failures reach listeners through the generic error callback.
                orderManagerNotifier.notifyError(t);
            }
        };
    }

    private ApiOrder makeNewOrderFromExistingOrder(ApiOrder apiOrder) {
        // Copies the location, email and totals; the status, uuid and payments are not copied.
        ApiOrder newOrderToCreate = new ApiOrder();

        newOrderToCreate.setLocationId(apiOrder.getLocationId());
        newOrderToCreate.setLocationName(apiOrder.getLocationName());
        newOrderToCreate.setLocationDescription(apiOrder.getLocationDescription());
        newOrderToCreate.setExpressLane(apiOrder.isExpressLane());
        newOrderToCreate.setEmail(apiOrder.getEmail());
        newOrderToCreate.setTotal(apiOrder.getTotal());
        newOrderToCreate.setTaxTotal(apiOrder.getTaxTotal());
        newOrderToCreate.setTipAmount(apiOrder.getTipAmount());
        newOrderToCreate.setSubtotalPreTax(apiOrder.getSubtotalPreTax());

        // ASSIGNING THE SAME LIST OF LINE ITEM ONLY REMOVING THE UUID
        for (LineItem item : apiOrder.getLineItems()) {
            // Changes the source order's lines too, since the same LineItem objects are reused;
            // with no uuid the server receives them as new lines.
            item.setUuid(null);
            newOrderToCreate.getLineItems().add(item);
        }

        return newOrderToCreate;
    }

    private void replaceOrdersWith(List<ApiOrder> newOrders) {
        // Set when a carted order from the list replaces the cart, so the cart location must be
        // checked after the caches are rebuilt.
        boolean shouldUpdateCartedOrderLocation = false;

        // New collections are filled first, then swapped into the fields so the field objects stay
        // the same.
        List<ApiOrder> allOrders = new ArrayList<>(newOrders.size());
        List<ApiOrder> orderHistory = new ArrayList<>(newOrders.size());
        Map<String, ApiOrder> openOrders = new HashMap<>();
        for (final ApiOrder apiOrder : newOrders) {
            switch (apiOrder.getStatus()) {
                // Open orders go to openOrders and also to the history.
                case STATUS_OPEN:
                    openOrders.put(apiOrder.getOrderUuid(), apiOrder);
                    orderHistory.add(apiOrder); // open orders are part of the history too
                    break;
                // Failed orders stay out of the history and open orders but are still kept in
                // allOrders.
                case STATUS_FAILED:
                    // ignore failed orders
                    break;
                // Carted orders compete with the current cart by carted-at date, including a cart
                // held before this fetch, so the newest cart wins whatever the list order.
                case STATUS_CARTED: {
                    if (replaceCartedOrderWith(apiOrder)) {
                        shouldUpdateCartedOrderLocation = true;
                    }
                }
                break;
                default:
                    // Every other status, including completed, refunded, voided, closed and
                    // cancelled, goes to the history.
                    orderHistory.add(apiOrder);
            }

            allOrders.add(apiOrder);
        }

        this.allOrders.clear();
        this.allOrders.addAll(allOrders);
        this.openOrders.clear();
        this.openOrders.putAll(openOrders);
        this.orderHistory.clear();
        this.orderHistory.addAll(orderHistory);

        // Listeners receive the list as the service returned it.
        orderManagerNotifier.notifyOrderListUpdated(newOrders);

        if (shouldUpdateCartedOrderLocation) {
            // When the stored location already has the cart's location id, listeners are just told
            // again; otherwise the location is fetched first.
            if (getCartedOrderLocation() != null && getCartedOrderLocation().getId() == cartedOrder.getLocationId()) {
                fetchCurrentCartedOrder();
            } else {
                fetchLocationForCartedOrder();
            }
        }
    }

    private void fetchLocationForCartedOrder() {
        // Uses the cart field as it is when called.
        Single<Location> locationSingle = establishmentManager.fetchLocationFullById(cartedOrder.getLocationId());

        DisposableSingleObserver observer = new DisposableSingleObserver<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Stores the location, which copies its description onto the cart, then notifies
                // with the cart.
                setCartedOrderLocation(location);
                orderManagerNotifier.notifyCartedOrderChanged(cartedOrder, getCartedOrderLocation());
            }

            @Override
            public void onError(Throwable t) {
                orderManagerNotifier.notifyError(t);
            }
        };

        locationSingle
                .observeOn(Schedulers.io())
                .doOnSuccess(new Consumer<Location>() {
                    @Override
                    public void accept(Location location) throws Exception {
                        // Runs before the observer: the menu is loaded only for a location open to
                        // sell items and without a cached menu.
                        if (location.isOpenToSellItems() && !menuManager.hasMenuForLocation(location)) {
                            menuManager.fetchAndSaveMenuForLocation(location).blockingGet();
                        }
                    }
                })
                .subscribeWith(observer);

        // The observer is added so destroy can dispose the fetch.
        disposables.add(observer);
    }

    public ApiOrder getCurrentCartedOrder() {
        return cartedOrder;
    }

    public void setCurrentCartedOrderPaymentMethods(List<PaymentMethod> paymentMethodArrayList) {

        // Without a cart nothing happens.
        if (getCurrentCartedOrder() != null) {
            // A null or empty list clears the cart's payments without notifying anyone.
            if (paymentMethodArrayList != null && !paymentMethodArrayList.isEmpty()) {
                List<Payment> payments = new ArrayList<>();

                for (PaymentMethod paymentMethod : paymentMethodArrayList) {
                    Payment payment = new Payment();
                    // Precondition: every method has a card type. Google Pay and fortress methods
                    // become payments without a uuid; any other type becomes a credit_card_token
                    // carrying the method's uuid.
                    if (paymentMethod.getCardType().equals("googlepay")) {
                        payment.setType("google_pay_to_be_defined");

                    } else if (paymentMethod.getCardType().equals("fortress")) {
                        payment.setType("stored_value");

                    } else { //Credit card
                        payment.setType("credit_card_token");
                        payment.setUuid(paymentMethod.getUuid());
                    }
                    payments.add(payment);
                }

                List<Payment> currentPayments = getCurrentCartedOrder().getPayments();
                // The cart's own payment list is emptied and refilled, so anything holding that
                // list sees the change.
                currentPayments.clear();
                currentPayments.addAll(payments);

                orderManagerNotifier.notifyCartedOrderChanged(getCurrentCartedOrder(), getCartedOrderLocation());
            } else {
                getCurrentCartedOrder().getPayments().clear();
            }
        }
    }

    /**
     * Picks up the ONLY payment that should be on the order.
     *
     * @return the payment method of the first payment of the carted order, the default
     * payment method if the order has none, or {@code null} if it can't be found.
     */
    public PaymentMethod getCurrentCartedOrderPaymentMethod() {

        ApiOrder apiOrder = getCurrentCartedOrder();

        PaymentMethod paymentMethod = null;

        if (apiOrder == null) return paymentMethod;

        // With no payment on the cart the wallet's default method is returned.
        if (!apiOrder.hasPaymentMethods()) { // Default Payment Option
            paymentMethod = walletManager.getDefaultPaymentMethod();
        } else { // There is a payment selected
            // Only the first payment is looked at.
            Payment payment = apiOrder.getPayments().get(0);

            // A payment without a uuid, such as a stored_value payment from
            // setCurrentCartedOrderPaymentMethods, leaves the result null.
            if (payment != null && !TextUtils.isEmpty(payment.getUuid())) {
                paymentMethod = walletManager.getWallet(payment.getUuid());

                if (paymentMethod != null) {
                    Timber.d("fetchCartPaymentMethod: Wallet Uuid: %s.", payment.getUuid());
                } else {
                    // Maybe is a Fortress Payment?
                    if ("fortress".equals(payment.getUuid()) && walletManager.isFortressLinked()) {
                        paymentMethod = walletManager.getDefaultPaymentMethod();
                    } else {
                        Timber.d("fetchCartPaymentMethod: Couldn't find cart payment method in Wallet (Wallet Uuid: %s).", payment.getUuid());
                    }
                }
            }
        }

        return paymentMethod;
    }

    public List<ApiOrder> getOpenOrders() {
        // Returns a new list, so callers cannot change the cache through it.
        return new ArrayList<>(openOrders.values());
    }

    public int getOpenOrderCount() {
        if (openOrders == null) {
            return 0;
        }

        return openOrders.size();
    }

    public List<ApiOrder> getOrderHistory() {
        // Returns a new list, so callers cannot change the history through it.
        return new ArrayList<>(orderHistory);
    }

    public void destroy() {
        // clear disposes every added subscription but keeps the container usable; listeners and
        // cached orders are left as they are.
        disposables.clear();
    }

    public void registerListener(OrderManagerListener orderManagerListener) {
        // Listeners are kept by the notifier, which delivers every callback of this class.
        orderManagerNotifier.registerListener(orderManagerListener);
    }

    public void unregisterListener(OrderManagerListener orderManagerListener) {
        orderManagerNotifier.unregisterListener(orderManagerListener);
    }

    public void fetchCurrentCartedOrder() {
        // Makes no request; it sends the cached cart and location to listeners again.
        orderManagerNotifier.notifyCartedOrderChanged(getCurrentCartedOrder(), getCartedOrderLocation());
    }

    /**
     * Fetches an order with the specified identifier.
     *
     * @param orderId The identifier of the order to look for.
     * @return The order if present in the list, {@code null} otherwise.
     */
    public ApiOrder getOrderWith(String orderId) {
        // look in the open orders list
        if (openOrders.containsKey(orderId)) {
            // Open orders are looked up first, by key.
            return openOrders.get(orderId);
        }

        // else, search in all orders
        for (ApiOrder order : allOrders) {
            // A stored order with a null uuid would stop the search here with a
            // NullPointerException.
            if (order.getOrderUuid().equals(orderId)) {
                return order;
            }
        }

        // by default return nothing
        return null;
    }

    /**
     * Clears current cart and notify listeners
     */
    public void clearCartAndNotify() {
        // Clears the cart and its location and notifies, then notifies again with the same null
        // values, so listeners get two callbacks.
        setCartedOrderAndNotify(null);
        orderManagerNotifier.notifyCartedOrderChanged(getCurrentCartedOrder(), getCartedOrderLocation());
    }

    	/*
     * Private helper methods
	 */

    /**
     * Returns *true* only if there is a carted order
     * and its status is Carted
     *
     * @return
     */
    private boolean hasCartedOrder() {
        // A cart whose status is not carted counts as no cart.
        return cartedOrder != null && STATUS_CARTED.equals(
                cartedOrder.getStatus());
    }

    /**
     * Compare IDs of locations
     *
     * @param location
     * @return
     */
    private boolean isCurrentCartedOrderLocationTheSameAs(Location location) {
        // Locations are compared by id only; with no stored location the answer is false.
        return getCartedOrderLocation() != null && getCartedOrderLocation().getId() == location.getId();
    }

    /**
     * Checks that an item contains alcohol
     *
     * @param locationMenu {@link LocationMenu}
     * @param item         {@link Item}
     * @return
     */
    private boolean doesTheItemContainsAlcohol(LocationMenu locationMenu, Item item) {
        // True as soon as one alcohol category lists the item.
        for (Category category : locationMenu.getCategories()) {
            if (isAnAlcoholicItem(category, item)) {
                return true;
            }
        }

        return false;
    }

    private boolean doesTheOrderContainsAlcohol(LocationMenu locationMenu) {
        boolean containsAlcohol = false;

        // Reads the cart field when the check runs, not a captured copy.
        if (cartedOrder != null) {
            OUT:
            for (LineItem lineItem : cartedOrder.getLineItems()) {
                for (Category category : locationMenu.getCategories()) {
                    if (isAnAlcoholicItem(category, lineItem)) {
                        containsAlcohol = true;
                        break OUT;
                    }
                }
            }
        }

        return containsAlcohol;
    }

    private boolean isCurrentCartedOrderEmpty() {
        // No cart counts as not empty, so callers check hasCartedOrder separately.
        return getCurrentCartedOrder() != null && getCurrentCartedOrder().getLineItems().isEmpty();
    }

    /**
     * Loops over the list and verifies that {@link LineItem} exists on the list
     *
     * @param list     list of lineItem's
     * @param lineItem item to be validated
     * @returns Returns {@code} true, if it is found {@code} false, otherwise
     */
    private boolean doesOrderContainItems(List<LineItem> list, LineItem lineItem) {
        // Matches on item id only; modifiers and price are ignored.
        for (LineItem item : list) {
            if (item.getItemId() == lineItem.getItemId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether the line item belongs to the given category
     * and the category is an alcohol category
     *
     * @param category {@link Category}
     * @param lineItem {@link LineItem}
     * @return
     */
    private boolean isAnAlcoholicItem(Category category, LineItem lineItem) {
        // True only when the category is marked alcohol and lists the line's item id.
        boolean isItem = false;
        List<Item> items = category.getItems();
        boolean isAlcohol = category.isAlcohol();
        for (Item item : items) {
            if (item.getId() == lineItem.getItemId() && isAlcohol) {
                isItem = true;
                break;
            }
        }

        return isItem;
    }

    private boolean isAnAlcoholicItem(Category category, Item item) {
        boolean isItem = false;
        List<Item> items = category.getItems();
        boolean isAlcohol = category.isAlcohol();
        // Compares each menu item's id with the given item's item id, within alcohol categories
        // only.
        for (Item lineItem : items) {
            if (lineItem.getId() == item.getItemId() && isAlcohol) {
                isItem = true;
                break;
            }
        }

        return isItem;
    }

    private boolean isNewCartRequired(final ApiOrder orderToSend, ApiOrder currentCartedOrder) {
        // Locations are compared by id.
        return currentCartedOrder == null ||
                orderToSend.getLocationId() != currentCartedOrder.getLocationId();
    }

    /**
     * (SYNC) Executes and gets the locationMenu from the server
     *
     * @return
     */
    private Function<Location, LocationMenu> getLocationMenuFunction() {
        return new Function<Location, LocationMenu>() {
            @Override
            public LocationMenu apply(Location location) throws Exception {
                // Always fetches and saves from the server; blockingSingle waits on the calling
                // thread for the io work.
                return menuManager.fetchAndSaveMenuForLocation(location)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .blockingSingle();
            }
        };
    }

    /**
     * <p>
     * 3. check if item is alcohol
     * 3a. check if its the first item of the alcohol
     * => it is the first item. error if it does not want it
     *
     * @param item
     * @param cartedOrder
     * @return
     */
    private Function<LocationMenu, Item> getFirstAlcoholItemValidationFunction(final Item item,
                                                                               final ApiOrder cartedOrder,
                                                                               final boolean checkFirstAlcoholItem) {
        return new Function<LocationMenu, Item>() {
            @Override
            public Item apply(LocationMenu locationMenu) throws Exception {
                // With the flag false the check is skipped, so the same item passes. Example: a
                // beer added to a cart holding only a burger throws with the cart captured when
                // the chain was built.
                if (checkFirstAlcoholItem && doesTheItemContainsAlcohol(locationMenu, item)) {
                    if (!doesTheOrderContainsAlcohol(locationMenu)) {
                        throw new FirstAlcoholicItemInOrderException(cartedOrder);
                    }
                }

                return item;
            }
        };
    }

    private Function<LineItem, LineItem> getUpdateItemInOrderFunction(final ApiOrder cartedOrder) {
        return new Function<LineItem, LineItem>() {
            @Override
            public LineItem apply(LineItem lineItem) throws Exception {
                // Merges with the matching cart line, so counts add up: 2 in the cart plus 1
                // reordered sends 3.
                final LineItem item = updateUuidAndQuantity(lineItem, cartedOrder);
                final ApiOrder newOrderResult = bypassService.updateItem(cartedOrder.getOrderUuid(), item).blockingGet();

                // The reply becomes the cart without notifying; the reorder's observer notifies at
                // the end.
                setCartedOrderAndNotify(newOrderResult, false);

                return item;
            }
        };
    }

    private Function<LineItem, LineItem> getAddItemToOrderFunction(final ApiOrder cartedOrder) {
        return new Function<LineItem, LineItem>() {
            @Override
            public LineItem apply(LineItem item) throws Exception {
                Timber.d("getAddItemToOrderFunction");
                // Blocking add; the reply becomes the cart without notifying.
                final ApiOrder newOrderResult =
                        bypassService.addItem(cartedOrder.getOrderUuid(), item)
                                .blockingGet();
                setCartedOrderAndNotify(newOrderResult, false);

                return item;
            }
        };
    }

    private Function<Location, Location> getLocationValidationRulesFunction(final ApiOrder newOrder,
                                                                            final ApiOrder cartedOrder) {
        return new Function<Location, Location>() {
            @Override
            public Location apply(Location location) throws Exception {

                // Without a cart every location passes.
                if (cartedOrder != null) {
                    // Example: a reorder for location 5 with a two-line cart at location 3 throws;
                    // an empty cart at location 3 does not.
                    if (newOrder.getLocationId() != cartedOrder.getLocationId() && !cartedOrder.getLineItems().isEmpty()) {
                        throw new LocationDifferenceException(newOrder, cartedOrder);
                    }
                }

                Timber.d("Location rules passed!");

                return location;
            }
        };
    }

    private Function<Location, Location> getAlcoholValidationRulesFunction(final ApiOrder apiOrder) {
        return new Function<Location, Location>() {
            @Override
            public Location apply(Location location) throws Exception {
                Timber.d("location.isAlcoholOn() => %b", location.isAlcoholOn());

                // The order is checked only when the location has alcohol off or the customization
                // forbids selling it; the menu used is fetched fresh.
                if (!location.isAlcoholOn() || !customizationsHelper.canSellAlcohol()) {
                    final LocationMenu locationMenu = menuManager.fetchAndSaveMenuForLocation(location)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .blockingSingle();
                    // Throws AlcoholClosedException if any line of the order is alcoholic in that
                    // menu.
                    verifyOrderDoesNotContainAlcoholItem(apiOrder, location, locationMenu);
                }

                Timber.d("Alcohol rules passed!");

                return location;
            }
        };
    }

    private Function<Location, Location> getAlcoholValidationRulesFunction(final Item item) {
        return new Function<Location, Location>() {
            @Override
            public Location apply(Location location) throws Exception {
                // Same condition as the order version, applied to a single menu item.
                if (!location.isAlcoholOn() || !customizationsHelper.canSellAlcohol()) {

                    final LocationMenu locationMenu = menuManager.fetchAndSaveMenuForLocation(location)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .blockingSingle();

                    for (Category category : locationMenu.getCategories()) {
                        if (isAnAlcoholicItem(category, item)) {
                            // The item is rejected before any cart is created or changed.
                            throw new CreateCartWithAlcoholWhenAlcoholIsClosedException(item, location);
                        }
                    }
                }

                Timber.d("Alcohol rules passed!");

                return location;
            }
        };
    }

    private Function<Location, Location> getEstablishmentValidationRulesFunction() {
        return new Function<Location, Location>() {
            @Override
            public Location apply(Location location) throws Exception {
                // A location that is not open to sell items stops every chain that uses this rule.
                if (!location.isOpenToSellItems()) {
                    throw new LocationIsClosedException(location);
                }

                Timber.d("Establishment rules passed");

                return location;
            }
        };
    }

    private Function<Object, Boolean> getAttemptToUpdateItem(final ApiOrder cartedOrder, final Item item) {
        return new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object ignored) throws Exception {
                // The line is built from the menu item as given; no uuid or count merging is done
                // here.
                final LineItem lineItem = modelTransformer.makeLineItem(item);
                // Only starts the request; its reply is handled by the carted order observer.
                sendUpdateItemToServer(lineItem, cartedOrder, makeCartedApiOrderSingleObserver());

                // TRUE means the request was started, not that it succeeded.
                return Boolean.TRUE;
            }
        };
    }

    private Function<Location, Object> getCartValidations(final ApiOrder cartedOrder, final Object item) {
        return new Function<Location, Object>() {
            @Override
            public Object apply(Location location) throws Exception {

                // A missing cart, a status other than carted, or an empty uuid fails with
                // IllegalStateException.
                if (cartedOrder == null || !STATUS_CARTED.equals(cartedOrder.getStatus()) ||
                        TextUtils.isEmpty(cartedOrder.getOrderUuid())) {
                    throw new IllegalStateException("Cart is null, has no order uuid or is not 'carted'");
                }

                // Returns the item unchanged; the Object type lets the update and remove chains
                // share this check.
                return item;
            }
        };
    }

    private Function<Object, Boolean> getAttempToRemoveItem(final LineItem lineItem) {
        return new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object ignored) throws Exception {
                // Only starts the removal request; the result reaches listeners from
                // sendRemoveItemFromServer.
                sendRemoveItemFromServer(lineItem);
                return Boolean.TRUE;
            }
        };
    }
}
