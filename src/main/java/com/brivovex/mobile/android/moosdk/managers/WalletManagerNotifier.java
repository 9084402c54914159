/*
 * Passes wallet results and errors on to a set of registered listeners, running each callback on
 * the Android main thread through RxJava. Registration and the copy taken for each notification
 * share one lock, so adding or removing a listener while a notification is being delivered does
 * not affect the listeners already being called. Errors take one of two routes: retrofit HTTP
 * failures go to the listeners as Zuul errors, and everything else goes to the shared
 * CommonErrorManager.
 */
package com.brivovex.mobile.android.moosdk.managers;

import com.brivovex.mobile.android.moosdk.managers.events.WalletManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.HttpException;

public class WalletManagerNotifier {

    /**
     * Guards every read and write of the listeners set; HashSet itself has no locking.
     */
    private final Object listenerLock = new Object();
    private Set<WalletManagerListener> listeners = new HashSet<>();
    private CommonErrorManager commonErrorManager;
    private ZuulErrorMessageHelper zuulErrorMessageHelper;

    public WalletManagerNotifier(final CommonErrorManager commonErrorManager,
                                 final ZuulErrorMessageHelper zuulErrorMessageHelper) {
        this.commonErrorManager = commonErrorManager;
        this.zuulErrorMessageHelper = zuulErrorMessageHelper;
    }

    /*
     * these are thread safe
     */
    private Set<WalletManagerListener> getListenersForNotify() {
        // Returns a copy taken under the lock, so the set can change while the copy is being
        // iterated without a ConcurrentModificationException.
        synchronized (listenerLock) {
            // A null set gives an empty copy, so notifying then calls no one.
            if (listeners == null) {
                return new HashSet<>();
            } else {
                return new HashSet<>(listeners);
            }
        }
    }

    public void registerListener(final WalletManagerListener listener) {
        // Null listeners are dropped, and because this is a HashSet, registering an equal listener
        // twice keeps one entry, so it gets one callback per notification.
        if (listener != null) {
            synchronized (listenerLock) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(final WalletManagerListener listener) {
        if (listener != null) {
            // Removing a listener that was never registered leaves the set unchanged.
            synchronized (listenerLock) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Every listener receives the same list instance, so a listener that changes it affects the
     * others.
     */
    public void notifyGetWalletSuccess(final List<PaymentMethod> value) {
        notifyOnMainThread(new Consumer<WalletManagerListener>() {
            @Override
            public void accept(WalletManagerListener listener) throws Exception {
                listener.onGetWalletSuccess(value);
            }
        });
    }

    public void notifyDeleteWalletSuccess(final List<PaymentMethod> value, final PaymentMethod deleted) {
        notifyOnMainThread(new Consumer<WalletManagerListener>() {
            @Override
            public void accept(WalletManagerListener listener) throws Exception {
                listener.onDeleteWalletSuccess(value, deleted);
            }
        });

    }

    public void notifySendWalletSuccess(final PaymentMethod value, final List<PaymentMethod> walletItems) {
        notifyOnMainThread(new Consumer<WalletManagerListener>() {
            @Override
            public void accept(WalletManagerListener listener) throws Exception {
                listener.onSendWalletSuccess(value, walletItems);
            }
        });
    }


    public void notifyError(Throwable throwable) {
        // Retrofit raises HttpException when the server answered with a non-2xx status, so only
        // those errors reach listeners as Zuul errors.
        if (throwable instanceof HttpException) { // check if error was thrown back from Zuul
            notifyZuulError(throwable);
        } else {
            // I/O, parsing and other failures skip the listeners here and go to the common
            // handler, on the caller's thread.
            commonErrorManager.handleError(throwable);
        }
    }

    private void notifyZuulError(final Throwable throwable) {
        notifyOnMainThread(new Consumer<WalletManagerListener>() {
            @Override
            public void accept(WalletManagerListener listener) throws Exception {
                listener.onZuulError(throwable);
            }
        });
    }

    private void notifyOnMainThread(final Consumer<WalletManagerListener> consumer) {
        // The copy is taken at once on the calling thread, and observeOn posts the callbacks to
        // the main thread, so notify methods return before any listener runs; HashSet iteration
        // fixes no order among listeners.
        Observable.fromIterable(getListenersForNotify()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
