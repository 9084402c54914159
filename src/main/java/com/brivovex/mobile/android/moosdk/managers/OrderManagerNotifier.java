/*
 * Fans order events out to registered OrderManagerListener callbacks on the Android main thread.
 * Registration adds to or removes from a HashSet guarded by listenerLock. Each notify method wraps
 * one listener call in an RxJava Consumer, takes a copy of the set under the lock, and emits each
 * listener through observeOn(mainThread), so callbacks are posted to the main thread rather than
 * run on the caller's thread. Error paths first record the throwable through CommonErrorManager,
 * then either map it to a specific callback or hand it to CommonErrorManager's own listeners.
 */
package com.brivovex.mobile.android.moosdk.managers;

import com.brivovex.mobile.android.moosdk.managers.errors.consumers.ConsumerErrorException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.AlcoholClosedException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.InsufficientFortressBalanceException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.LocationIsClosedException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.OrderWithNullStatusException;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

final class OrderManagerNotifier {

    private final Object listenerLock = new Object();
    /**
     * A HashSet relies on the listeners' equals and hashCode. Adding the same listener twice keeps
     * one entry, so one unregister call removes it.
     */
    private Set<OrderManagerListener> listeners = new HashSet<>();

    /**
     * Used both for analytics tracking of send errors and as the fallback handler in notifyError.
     */
    private CommonErrorManager commonErrorManager;

    OrderManagerNotifier(CommonErrorManager commonErrorManager) {
        this.commonErrorManager = commonErrorManager;
    }

    /**
     * A null listener is ignored rather than stored, so no callback is ever invoked on null.
     */
    void registerListener(OrderManagerListener listener) {
        if (listener != null) {
            synchronized (listenerLock) {
                listeners.add(listener);
            }
        }
    }

    void unregisterListener(OrderManagerListener listener) {
        if (listener != null) {
            synchronized (listenerLock) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Listeners registered after the copy is taken miss this event, and one unregistered after it
     * still receives it. Since subscribe gets no error callback, a listener that throws ends
     * delivery for the rest of the copy, and RxJava reports the error through its global handler.
     */
    private void notifyOnMainThread(Consumer<OrderManagerListener> consumer) {
        Observable.fromIterable(getListenersForNotify())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Parameters are final so the anonymous Consumer can capture them. The same pattern repeats in
     * each notify method below.
     */
    void notifyCancelationOrderError(final String orderGuid, final Throwable e) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrderCancellationError(orderGuid, e);
            }
        });
    }

    void notifyOrderUpdated(final ApiOrder updatedOrder) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrderUpdated(updatedOrder);
            }
        });
    }

    void notifyLocationIsClosed(final Location location) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onLocationIsClosed(location);
            }
        });
    }

    void notifyOrderSent(final ApiOrder sentOrder, final Location orderLocation) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrderSent(sentOrder, orderLocation);
            }
        });
    }

    void notifyAttemptToAddItemToNewLocation(final Item item, final Location location) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onAddItemFromNewLocation(item, location);
            }
        });
    }

    void notifyItemRemovedFromCart(final ApiOrder cart, final LineItem deletedItem) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onItemDeletedFromCart(cart, deletedItem);
            }
        });
    }

    void notifyOrderListUpdated(final List<ApiOrder> updatedOrderList) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrdersUpdated(updatedOrderList);
            }
        });
    }

    /**
     * Notifies cart updates separately from regular order updates.
     *
     * @param cart cart that contains the updated order
     */
    void notifyCartedOrderChanged(final ApiOrder cart, final Location cartedOrderLocation) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onCartedOrderUpdated(cart, cartedOrderLocation);
            }
        });
    }

    void notifyOrderCanceled(final String orderGuid) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrderCanceled(orderGuid);
            }
        });
    }

    /**
     * Only this overload lets the caller choose the message. The throwable is tracked but never
     * examined, so its type does not affect which callback runs.
     */
    void notifyOrderSendError(Throwable e, final String errorMessage) {
        commonErrorManager.trackAnalyticError(e);
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onSendOrderError(errorMessage);
            }
        });
    }

    /**
     * The checks run in order and the first match wins. For example, an AlcoholClosedException
     * calls onAlcoholIsOff with the order and location it carries, while an unrelated IOException
     * falls through to onSendOrderError.
     */
    void notifyOrderSendError(final Throwable throwable) {
        commonErrorManager.trackAnalyticError(throwable);
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                if (throwable instanceof OrderWithNullStatusException) {
                    listener.onOrderWithNullStatus();
                } else if (throwable instanceof InsufficientFortressBalanceException) {
                    listener.onInsufficientBalance();
                } else if (throwable instanceof LocationIsClosedException) {
                    // The exception carries no location here, so listeners must accept a null
                    // location in onLocationIsClosed.
                    listener.onLocationIsClosed(null);
                } else if (throwable instanceof AlcoholClosedException) {
                    AlcoholClosedException alcoholClosedException = (AlcoholClosedException) throwable;
                    listener.onAlcoholIsOff(alcoholClosedException.getOrder(), alcoholClosedException.getLocation());
                } else {
                    // getMessage may return null, which is passed through unchanged to listeners.
                    listener.onSendOrderError(throwable.getMessage());
                }
            }
        });
    }

    void notifyOrderTimedOut() {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrderTimedOut();
            }
        });
    }

    void notifyInvalidOrder(final ApiOrder orderItems) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onInvalidOrder(orderItems);
            }
        });
    }

    /**
     * A ConsumerErrorException brings its own listener call. It is tracked and delivered to this
     * notifier's listeners without going through handleError, so CommonErrorManager's listeners do
     * not hear about it.
     */
    void notifyError(Throwable e) {
        if (e instanceof ConsumerErrorException) {
            Consumer<OrderManagerListener> errorConsumer = ((ConsumerErrorException) e).getConsumer();
            commonErrorManager.trackAnalyticError(e);
            notifyOnMainThread(errorConsumer);
        } else {
            // handleError tracks the error and notifies CommonErrorManager's listeners, not these
            // OrderManagerListeners. It checks SocketException before its superclass IOException.
            commonErrorManager.handleError(e);
        }
    }

    void notifyReOrderCompleted(final ApiOrder reOrder) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onReOrderCompleted(reOrder);
            }
        });
    }

    void notifyOrderComplete() {
        Timber.d("Notifying that an order has completed");
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onOrderComplete();
            }
        });
    }

    /**
     * The copy is made while holding the lock, so the main-thread iteration never touches the live
     * set that register and unregister modify.
     */
    private Set<OrderManagerListener> getListenersForNotify() {
        synchronized (listenerLock) {
            return listeners == null ? new HashSet<OrderManagerListener>() : new HashSet<>(listeners);
        }
    }

    /**
     * The quantity is passed to each listener unchanged. The public modifier has no wider reach
     * here, because the class itself is package-private.
     */
    public void notifyAlcoholLimitExceeded(final int quantity) {
        notifyOnMainThread(new Consumer<OrderManagerListener>() {
            @Override
            public void accept(OrderManagerListener listener) throws Exception {
                listener.onAlcoholLimitExceeded(quantity);
            }
        });
    }
}
