/*
 * An abstract recycler screen. After the base class sets up the view, it looks up the recycler,
 * empty, error, progress and swipe-refresh views through id methods that subclasses can override
 * and that have default ids. A tap on the error view calls reload().
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivovex.mobile.android.ballpark.R;

public abstract class BaseRecyclerViewFragment extends BaseBallparkFragment{

    protected RecyclerView recyclerView;
    protected View progressView;
    protected View emptyView;
    protected View errorView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView =(RecyclerView) view.findViewById(getRecyclerViewId());
        // Each lookup yields null when the layout lacks that id.
        emptyView = view.findViewById(getEmptyViewId());
        errorView = view.findViewById(getRetryViewId());

        progressView = view.findViewById(getProgressViewId());

        // The retry tap is wired only when the layout has an error view.
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(getSwipeRefreshId());
    }

    protected int getRecyclerViewId(){return R.id.recycler_view;}

    protected int getSwipeRefreshId(){return R.id.swipe_refresh_layout;}

    @Override
    protected int getProgressViewId() {
        return R.id.progress;
    }

    @Override
    protected int getRetryViewId() {
        return R.id.error_view;
    }

    @Override
    protected int getEmptyViewId() {
        // Defaults to the platform's android.R.id.empty rather than an app id.
        return android.R.id.empty;
    }

}
