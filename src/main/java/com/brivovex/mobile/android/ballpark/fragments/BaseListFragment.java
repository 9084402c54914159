/*
 * Abstract base for ListView screens inside a CustomSwipeRefreshLayout. Subclasses supply the
 * layout and view ids and implement the state methods. onViewCreated looks up the views and
 * registers this fragment as the refresh layout's scroll callback. The layout and progress ids are
 * passed up to BaseFragment through getLayoutId and getProgressId.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ListView;

import com.brivovex.mobile.android.ballpark.widget.CustomSwipeRefreshLayout;

public abstract class BaseListFragment extends BaseFragment implements CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    protected abstract int getListViewId();
    protected abstract int getSwipeRefreshId();
    /** The layout, and its progress, empty and no-data views (0: none). */
    protected abstract int getLayoutResId();
    protected abstract int getProgressViewId();
    protected abstract int getEmptyViewId();
    protected abstract int getNoDataViewId();
    public abstract void reload();
    protected abstract void showLoadingView();
    protected abstract void hideLoadingView();
    protected abstract void showErrorView();
    protected abstract void showNoDataView();

    protected ListView listView;
    protected CustomSwipeRefreshLayout swipeRefreshLayout;
    /** The content (the root view's id, when the subclass names one), error and no-data views; null when missing. */
    protected View contentView;
    protected View errorLayout;
    protected View noDataView;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    protected int getProgressId() {
        return getProgressViewId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(getListViewId());
        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(getSwipeRefreshId());
        // The layout must contain the swipe-refresh id, because the looked-up view is used right
        // away.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);
        contentView = getRootViewId() != 0 ? rootView : null;
        errorLayout = errorView;
        // An id of 0 gives null without a lookup.
        noDataView = getNoDataViewId() != 0 ? view.findViewById(getNoDataViewId()) : null;
        if (listView != null && getEmptyViewId() != 0) {
            listView.setEmptyView(view.findViewById(getEmptyViewId()));
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // Tells the refresh layout whether the list can still scroll toward the top; if it can, a
        // downward drag scrolls the list instead of starting a refresh. A missing list counts as
        // not scrollable.
        boolean canScrollUp = false;
        if (listView != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                canScrollUp = ViewCompat.canScrollVertically(listView, -1);
            } else {
                // On older APIs this is computed by hand. For example, first visible item 0 with
                // its top at -12 px and a top padding of 0 counts as scrollable.
                canScrollUp = listView.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView.getPaddingTop());
            }
        }
        return canScrollUp;
    }


}
