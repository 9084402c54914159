/*
 * A CoordinatorLayout behavior for a floating action button that reacts only to vertical nested
 * scrolling. It hides the button when content scrolls down and shows it again when content scrolls
 * up. The (Context, AttributeSet) constructor lets it be named as a behavior in layout XML.
 */
package com.brivovex.mobile.android.ballpark.views.fab;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

/*
 *  Hide FAB when scrolling down, show FAB when scrolling up
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FABScrollBehavior extends FloatingActionButton.Behavior {

    public FABScrollBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // This is an exact equality check, so a nested scroll that reports both axes at once is
        // not followed.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Only consumed vertical distance counts. Positive dy hides a visible button, and negative
        // dy shows the button only when its visibility is GONE, so an INVISIBLE button stays
        // hidden.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide();
        } else if (dyConsumed < 0 && child.getVisibility() == View.GONE) {
            child.show();
        }
    }

}
