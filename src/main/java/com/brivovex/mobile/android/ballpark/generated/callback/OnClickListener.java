package com.brivovex.mobile.android.ballpark.generated.callback;

/**
 * The click callback of the app's bindings, as the data-binding compiler writes it: a binding
 * implements Listener and hands out one OnClickListener for each click source id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
