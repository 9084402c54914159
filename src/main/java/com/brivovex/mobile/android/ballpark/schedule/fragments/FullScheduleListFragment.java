/*
 * Schedule list screen that lends its views and presenter to TicketScheduleFragment through the
 * overridden getters and gets its presenter from FullScheduleComponent. The base class decides
 * when bindViews, unbindViews and injectDependencies run; this subclass only supplies the
 * ButterKnife-bound views and the injected presenter.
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
import com.brivovex.mobile.android.ballpark.schedule.components.FullScheduleComponent;
import com.brivovex.mobile.android.ballpark.schedule.modules.FullScheduleModule;
import com.brivovex.mobile.android.ballpark.schedule.presenters.ScheduleListPresenter;

import javax.inject.Inject;

public class FullScheduleListFragment extends TicketScheduleFragment {

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.noEventsText) TextView noEventsText;

    private Unbinder unbinder;

    @Inject ScheduleListPresenter presenter;

    /**
     * Stores the ballpark as a Serializable argument under "extras_ballpark"; the key must match
     * wherever the arguments are read back.
     */
    public static FullScheduleListFragment newInstance(Ballpark ballpark) {
        FullScheduleListFragment f = new FullScheduleListFragment();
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
        // Null until injectDependencies has run, because only the component's inject call fills
        // the field.
        return presenter;
    }


    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void unbindViews() {
        // Needs a prior bindViews call; unbinding a second time throws IllegalStateException,
        // since the binding refuses to clear twice.
        unbinder.unbind();
    }

    @Override
    protected void injectDependencies() {
        // FullScheduleModule receives this fragment plus the current ballpark and scheduleFilter,
        // so both need to be set before injection.
        FullScheduleComponent.builder()
                .appComponent(BallparkApplication.from(getActivity()).getAppComponent())
                .fullScheduleModule(new FullScheduleModule(this, ballpark, scheduleFilter))
                .build()
                .inject(this);
    }
}
