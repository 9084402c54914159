package com.brivovex.mobile.android.moosdk.managers;

import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.managers.errors.CommonErrorListener;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.GeneralErrorConsumer;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.IoErrorConsumer;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.MalformedJsonErrorConsumer;
import com.brivovex.mobile.android.moosdk.managers.errors.consumers.SocketErrorConsumer;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashSet;
import java.util.Set;

/**
 * Manages listeners for common errors in an app, it should be used to handle errors
 * that are not only included in managers errors.
 */
public class CommonErrorManager {

    private final ErrorAnalytics errorAnalytics;

    public CommonErrorManager(ErrorAnalytics errorAnalytics) {
        this.errorAnalytics = errorAnalytics;
    }

    /**
     * Guards every access to listeners. Readers take a copy under this lock instead of iterating
     * the live set.
     */
    private final Object listenerLock = new Object();
    private Set<CommonErrorListener> listeners = new HashSet<>();

    /**
     * Registers a new listener
     *
     * @param listener listener to be registered
     */
    public void registerListener(CommonErrorListener listener) {
        // Null listeners are ignored. Registering the same listener twice has no effect, because
        // the set relies on equals and hashCode.
        if (listener != null) {
            synchronized (listenerLock) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Unregisters a listener
     *
     * @param listener listener to be unregistered
     */
    public void unregisterListener(CommonErrorListener listener) {
        if (listener != null) {
            synchronized (listenerLock) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Tracks the error and notifies the listeners of it by its kind
     *
     * @param error specified error
     */
    public void handleError(Throwable error) {
        // Tracking comes first and happens even when no listener is registered.
        trackAnalyticError(error);
        // SocketException is itself an IOException, so it must be tested before the IOException
        // branch.
        Consumer<CommonErrorListener> consumer = error instanceof SocketException ? new SocketErrorConsumer(error) :
                error instanceof IOException ? new IoErrorConsumer(error) :
                        error instanceof MalformedJsonException ? new MalformedJsonErrorConsumer(error) :
                                new GeneralErrorConsumer(error);

        notifyOnMainThread(consumer);
    }

    /**
     * Only records the error in analytics. Listeners are not told, which lets callers tracking
     * errors they route elsewhere avoid a second notification.
     */
    public void trackAnalyticError(Throwable error) {
        errorAnalytics.trackError(error);
    }

    private Set<CommonErrorListener> getListenersForNotify() {
        synchronized (listenerLock) {
            // The copy lets notification run outside the lock, so a register or unregister during
            // delivery cannot disturb iteration. Listeners added after the copy miss this event.
            return new HashSet<>(listeners);
        }
    }


    private void notifyOnMainThread(Consumer<CommonErrorListener> consumer) {
        // Each listener is invoked on the Android main thread, in HashSet order, which is not
        // defined. No error handler is passed, so a listener that throws stops delivery to the
        // ones after it.
        Observable.fromIterable(getListenersForNotify())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

}
