/*
 * A list fragment built on BaseListFragment that supplies its layout and view ids and shows the
 * loading, loaded and error states by switching views on and off. Each state change runs only
 * while the fragment is added. It is posted to the handler inherited from the base, so it runs
 * after the current work. Each view is null-checked because some ids resolve to no view. reload
 * and showNoDataView do nothing here.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.DaggerBaseBallparkListComponent;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

public class BaseBallparkListFragment extends BaseListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void reload() {
    }


    @Override
    protected void showNoDataView() {
    }

    @Override
    protected void showLoadingView() {
        // Loading turns the spinner on and hides the error and no-data views, leaving the content
        // and list as they were.
        if (isAdded()) {
            this.handler.post(new Runnable () {
                @Override
                public void run() {
                    if (BaseBallparkListFragment.this.swipeRefreshLayout != null) {
                        BaseBallparkListFragment.this.swipeRefreshLayout.setRefreshing(true);
                    }
                    if (BaseBallparkListFragment.this.errorLayout != null) {
                        BaseBallparkListFragment.this.errorLayout.setVisibility(View.GONE);
                    }
                    if (BaseBallparkListFragment.this.noDataView != null) {
                        BaseBallparkListFragment.this.noDataView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void hideLoadingView() {
        // Restores the loaded state: spinner off, content and list shown, error and no-data views
        // hidden.
        if (isAdded()) {
            this.handler.post(new Runnable () {
                @Override
                public void run() {
                    if (BaseBallparkListFragment.this.swipeRefreshLayout != null) {
                        BaseBallparkListFragment.this.swipeRefreshLayout.setRefreshing(false);
                    }
                    if (BaseBallparkListFragment.this.contentView != null) {
                        BaseBallparkListFragment.this.contentView.setVisibility(View.VISIBLE);
                    }
                    if (BaseBallparkListFragment.this.listView != null) {
                        BaseBallparkListFragment.this.listView.setVisibility(View.VISIBLE);
                    }
                    if (BaseBallparkListFragment.this.errorLayout != null) {
                        BaseBallparkListFragment.this.errorLayout.setVisibility(View.GONE);
                    }
                    if (BaseBallparkListFragment.this.noDataView != null) {
                        BaseBallparkListFragment.this.noDataView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void showErrorView() {
        // The error state hides the content, list and no-data views and shows only the error view.
        if (isAdded()) {
            Logger.debug(tag, "showErrorView Called");
            this.handler.post(new Runnable () {
                @Override
                public void run() {
                    if (BaseBallparkListFragment.this.contentView != null) {
                        BaseBallparkListFragment.this.contentView.setVisibility(View.GONE);
                    }
                    if (BaseBallparkListFragment.this.listView != null) {
                        BaseBallparkListFragment.this.listView.setVisibility(View.GONE);
                    }
                    if (BaseBallparkListFragment.this.noDataView != null) {
                        BaseBallparkListFragment.this.noDataView.setVisibility(View.GONE);
                    }
                    if (BaseBallparkListFragment.this.errorLayout != null) {
                        BaseBallparkListFragment.this.errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ballpark_base_list;
    }

    @Override
    protected int getProgressViewId() {
        // 0 means this layout has no progress view.
        return 0;
    }

    @Override
    protected int getListViewId() {
        return R.id.ballpark_base_listview;
    }

    @Override
    protected int getEmptyViewId() {
        // 0 leaves the list without an empty view, because BaseListFragment calls setEmptyView
        // only for a non-zero id.
        return 0;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.error_view;
    }

    @Override
    protected int getNoDataViewId() {
        return R.id.no_data_view;
    }

    @Override
    protected int getSwipeRefreshId() {
        return R.id.swipe_refresh_layout;
    }

    @Override
    protected void injectDependencies() {
        // Injects this fragment's dependencies from the application component.
        DaggerBaseBallparkListComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build().inject(this);
    }


}
