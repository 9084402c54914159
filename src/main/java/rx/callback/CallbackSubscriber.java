/*
 * Adapts four callback functions into a Reactive Streams subscriber that can also be cancelled and
 * disposed. The atomic reference holds the upstream subscription, and the CANCELLED marker doubles
 * as the terminal state. onComplete, onError, cancel and dispose all move to that state, and
 * onNext checks it so that nothing is delivered afterwards. Exceptions from the user callbacks are
 * rerouted to onError or to the global RxJavaPlugins handler instead of propagating upstream.
 */
package rx.callback;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Subscription> onSubscribe;

    public CallbackSubscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Subscription> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        this.cancel();
    }

    public boolean hasCustomOnError() {
        return onError != Functions.ON_ERROR_MISSING;
    }

    public boolean isDisposed() {
        return this.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            // Marking cancelled before running the callback means a repeated onComplete is ignored
            // and a later onError goes to the global handler, so user code runs at most once.
            lazySet(SubscriptionHelper.CANCELLED);

            try {
                onComplete.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);

            try {
                onError.accept(error);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                CompositeException composite = new CompositeException(new Throwable[]{error, ex});
                RxJavaPlugins.onError(composite);
            }
        } else {
            // An error arriving after termination or cancellation has no callback left to receive
            // it, so it goes to the global handler rather than being dropped.
            RxJavaPlugins.onError(error);
        }

    }

    @Override
    public void onNext(T value) {
        if (!this.isDisposed()) {
            try {
                onNext.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Upstream is cancelled first so no further values arrive; onError then marks
                // CANCELLED and passes on the callback's exception.
                this.get().cancel();
                onError(ex);
            }
        }

    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // setOnce stores only the first subscription; if one is already held, this branch is
        // skipped and the onSubscribe callback does not run again.
        if (SubscriptionHelper.setOnce(this, subscription)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                subscription.cancel();
                onError(ex);
            }
        }

    }

    @Override
    public void request(long count) {
        // Forwards demand to the stored upstream subscription, so it relies on onSubscribe having
        // stored one first.
        this.get().request(count);
    }
}
