package com.brivovex.mobile.android.ballpark.views.swiperefresh;

/**
 * Answers, for a NestedSwipeRefreshLayout, whether its content can still scroll up (then a downward swipe
 * scrolls the content instead of starting a refresh).
 */
public interface ScrollableSwipeRefreshChild {
    boolean canScrollUp();
}
