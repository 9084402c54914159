/*
 * Lets a SwipeRefreshLayout hand its scroll-up check to a registered ScrollableSwipeRefreshChild.
 * While one is set, its canScrollUp answer decides whether a downward pull may start a refresh.
 * Setting null restores the base check.
 */
package com.brivovex.mobile.android.ballpark.views.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout whose canChildScrollUp() can be answered by a registered ScrollableSwipeRefreshChild instead
 * of the base logic.
 */
public class NestedSwipeRefreshLayout extends SwipeRefreshLayout {

    public NestedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedSwipeRefreshLayout(Context context) {
        super(context);
    }


    @Override
    public boolean canChildScrollUp() {
        return scrollableChild != null
                ? scrollableChild.canScrollUp()
                : super.canChildScrollUp();
    }

    public void setScrollableSwipeRefreshChild(ScrollableSwipeRefreshChild scrollableChild) {
        this.scrollableChild = scrollableChild;
    }

    /**
     * Package-private, so code in the same package can read or replace it directly.
     */
    ScrollableSwipeRefreshChild scrollableChild;


}
