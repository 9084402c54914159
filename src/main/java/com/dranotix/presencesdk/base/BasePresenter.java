package com.dranotix.presencesdk.base;

import java.lang.ref.WeakReference;

/**
 * A presenter that holds its view weakly, so a gone screen is not kept alive.
 */
public abstract class BasePresenter<V> {
    private WeakReference<V> view;

    public void setView(V view) {
        this.view = view != null ? new WeakReference<>(view) : null;
    }

    /** The attached view, null when none is attached or it is gone. */
    public V getView() {
        return view != null ? view.get() : null;
    }

    public void dropView() {
        view = null;
    }
}
