package com.brivovex.mobile.android.ballpark.views.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout whose canChildScrollUp() answers true in every state, whatever its child shows.
 */
public class UnswipeableSwipeRefreshLayout extends SwipeRefreshLayout {

    public UnswipeableSwipeRefreshLayout(Context context) {
        super(context);
    }

    public UnswipeableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Indicate to the swipe container that we can ALWAYS SCROLL-UP
     */
    @Override
    public boolean canChildScrollUp() {
        return true;
    } // canChildScrollUp()


}
