package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ListView;

import com.brivovex.mobile.android.ballpark.widget.CustomSwipeRefreshLayout;

/**
 * Binds the list and the custom swipe layout. It reports list scroll state to that layout, so
 * pull-to-refresh only starts when the list is at its top.
 */
public abstract class BaseListFragment extends BaseFragment implements CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    protected abstract int getListViewId();
    protected abstract int getSwipeRefreshId();

    protected ListView listView;
    protected CustomSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(getListViewId());
        // The id must name a CustomSwipeRefreshLayout in the layout. Otherwise the cast or the
        // callback call fails.
        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(getSwipeRefreshId());
        swipeRefreshLayout.setCanChildScrollUpCallback(this);
    }

    @Override
    public boolean canChildScrollUp() {
        // With no list, false is returned, so refresh is never blocked.
        boolean canScrollUp = false;
        if (listView != null) {
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                // -1 checks upward scrolling. Example: a list showing its first row flush with the
                // top padding returns false.
                canScrollUp = ViewCompat.canScrollVertically(listView, -1);
            } else {
                // Older fallback. The list counts as scrolled if the first visible row is past 0,
                // or if row 0's top sits above the top padding.
                canScrollUp = listView.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView.getPaddingTop());
            }
        }
        return canScrollUp;
    }


}
