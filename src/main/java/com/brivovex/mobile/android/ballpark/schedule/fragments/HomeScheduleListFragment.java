/*
 * Schedule list screen that supplies its bound views and presenter to TicketScheduleFragment
 * through the overridden getters, taking the presenter from HomeScheduleComponent with a
 * HomeScheduleModule. The base class controls when binding, unbinding and injection happen; this
 * class only provides the objects those steps produce.
 */
package com.brivovex.mobile.android.ballpark.schedule.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.schedule.components.HomeScheduleComponent;
import com.brivovex.mobile.android.ballpark.schedule.modules.HomeScheduleModule;
import com.brivovex.mobile.android.ballpark.schedule.presenters.ScheduleListPresenter;

import javax.inject.Inject;

public class HomeScheduleListFragment extends TicketScheduleFragment {

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.noEventsText) TextView noEventsText;

    private Unbinder unbinder;

    @Inject ScheduleListPresenter presenter;

    /**
     * Puts the ballpark into the arguments as a Serializable under "extras_ballpark", the key that
     * any reader of these arguments has to use.
     */
    public static HomeScheduleListFragment newInstance(Ballpark ballpark) {
        HomeScheduleListFragment f = new HomeScheduleListFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        f.setArguments(args);
        return f;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected FloatingActionButton getFab() {
        return fab;
    }

    @Override
    protected TextView getNoEventsText() {
        return noEventsText;
    }

    @Override
    protected ScheduleListPresenter getPresenter() {
        // Stays null until injectDependencies runs, as the field is set only by the component's
        // inject call.
        return presenter;
    }

    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void unbindViews() {
        // bindViews must have run first; a repeated unbind throws IllegalStateException because
        // the binding can be cleared only once.
        unbinder.unbind();
    }

    @Override
    protected void injectDependencies() {
        // HomeScheduleModule is handed this fragment and the current ballpark and scheduleFilter
        // values, so both fields need values before this call.
        HomeScheduleComponent.builder()
                .appComponent(BallparkApplication.from(getActivity()).getAppComponent())
                .homeScheduleModule(new HomeScheduleModule(this, ballpark, scheduleFilter))
                .build()
                .inject(this);
    }
}
