package rx.callback;

import cv.e_2;

import fv.d_2;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream subscription itself. The CANCELLED value marks both cancellation and
 * termination.
 */
public final class CallbackSubscriber<T> extends AtomicReference<e10.c_2> implements e_2<T>, e10.c_2, dv.b_2 {
    private static final long serialVersionUID = -7251123623727029452L;
    public final d_2<? super Throwable> onError;
    public final fv.a_2 onComplete;
    public final d_2<? super T> onNext;
    public final d_2<? super e10.c_2> onSubscribe;

    public CallbackSubscriber(d_2<? super T> onNext, d_2<? super Throwable> onError, fv.a_2 onComplete, d_2<? super e10.c_2> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void cancel() {
        ov.c_2.cancel(this);
    }

    @Override
    public void dispose() {
        this.cancel();
    }

    public boolean hasCustomOnError() {
        return onError != hv.a_2.f;
    }

    public boolean isDisposed() {
        return this.get() == ov.c_2.CANCELLED;
    }

    @Override
    public void onComplete() {
        // Marked terminal before the callback runs, so a repeated or reentrant terminal event
        // cannot call callbacks again.
        if (get() != ov.c_2.CANCELLED) {
            lazySet(ov.c_2.CANCELLED);

            try {
                onComplete.run();
            } catch (Throwable ex) {
                ev.a_2.a(ex);
                qv.a_2.o(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (get() != ov.c_2.CANCELLED) {
            lazySet(ov.c_2.CANCELLED);

            try {
                onError.accept(error);
            } catch (Throwable ex) {
                ev.a_2.a(ex);
                // Keeps both the original error and the callback's failure.
                CompositeException composite = new CompositeException(new Throwable[]{error, ex});
                qv.a_2.o(composite);
            }
        } else {
            // After termination, errors bypass the onError callback.
            qv.a_2.o(error);
        }

    }

    @Override
    public void onNext(T value) {
        if (!this.isDisposed()) {
            try {
                onNext.accept(value);
            } catch (Throwable ex) {
                ev.a_2.a(ex);
                // Cancels upstream before reporting, so the callback's exception becomes the
                // terminal error.
                this.get().cancel();
                onError(ex);
            }
        }

    }

    @Override
    public void onSubscribe(e10.c_2 subscription) {
        // The callback runs only when the subscription was newly set. On failure, that
        // subscription is cancelled.
        if (ov.c_2.setOnce(this, subscription)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                ev.a_2.a(ex);
                subscription.cancel();
                onError(ex);
            }
        }

    }

    @Override
    public void request(long count) {
        // Valid only after onSubscribe has stored a subscription; before that, get() is null.
        this.get().request(count);
    }
}
