/*
 * Extends ScrollView so that each registered listener is told every time the scroll offset
 * changes, after the framework's own handling has run.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Extended {@link ScrollView} that provides callbacks when the {@linkplain ScrollView#getScrollY() scroll value}
 * changes.
 *
 */
public class BallparkScrollView extends ScrollView {

    /**
     * A listener which receives notification when the scroll view's scroll offset
     * changes.
     */
    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * The set of listeners.
     */
    private final ArrayList<ScrollListener> scrollListeners = new ArrayList<>();

    public BallparkScrollView(Context context) {
        super(context);
    }

    public BallparkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallparkScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BallparkScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners are called in registration order straight from the live list, so a listener
        // must not add or remove listeners inside onScrolled; doing so makes the iteration throw
        // ConcurrentModificationException.
        for (ScrollListener listener : scrollListeners) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void addScrollListener(ScrollListener listener) {
        // Duplicates are not filtered: a listener added twice is called twice per change, and each
        // removeScrollListener call removes only one occurrence.
        scrollListeners.add(listener);
    }

    public void removeScrollListener(ScrollListener listener) {
        scrollListeners.remove(listener);
    }

}
