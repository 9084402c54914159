package com.brivovex.mobile.android.ballpark.fragments;

/**
 * Base of the older list fragments that show a progress view, an empty view and a retry (error) view,
 * found in their layouts by the ids that the subclass returns. A tap on the retry view calls reload().
 */
public abstract class BaseBallparkFragment extends BallparkFragment {

    protected abstract int getProgressViewId();

    protected abstract int getRetryViewId();

    protected abstract int getEmptyViewId();

    /** Loads the content again (after an error); nothing to load by default. */
    protected void reload() {
    }
}
