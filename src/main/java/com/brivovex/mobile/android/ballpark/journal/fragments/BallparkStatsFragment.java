/*
 * Lists ballpark stats on top of JournalStatsFragment. It reads the journal stats from the
 * BallparkLookup singleton and the venue map given through setVenues. It observes a supplied
 * Observable, so each notification reloads the list and stops the swipe spinner. The chained
 * setters need to be called before onActivityCreated so that the first load sees the venues.
 * refreshStats here only records an analytics event.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.journal.adapters.BallparkStatsAdapter;
import com.brivovex.mobile.android.ballpark.journal.adapters.JournalStatsAdapter;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class BallparkStatsFragment extends JournalStatsFragment implements Observer {

    /**
     * At most one Observable is watched at a time; setObservable detaches from the previous one
     * before attaching the new one.
     */
    private Observable observable;
    BallparkStatsAdapter ballparkAdapter;
    Map<String, BallparkVenueCompact> venues;

    @Override
    protected JournalStatsAdapter createAdapter() {
        ballparkAdapter = new BallparkStatsAdapter();
        return ballparkAdapter;
    }

    /**
     * Passing null just detaches from the current observable, leaving the fragment unsubscribed.
     */
    public BallparkStatsFragment setObservable(Observable observable) {
        if (this.observable != null) {
            this.observable.deleteObserver(this);
        }
        this.observable = observable;
        if (this.observable != null) {
            observable.addObserver(this);
        }
        return this;
    }

    /**
     * The base fragment hands refreshListener to the SwipeRefreshLayout in onCreateView, so this
     * replacement takes effect only if set before the view is created.
     */
    public BallparkStatsFragment setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return  this;
    }

    /**
     * Passed unchanged to the adapter's setBallparks on every load, null included.
     */
    public BallparkStatsFragment setVenues(Map<String, BallparkVenueCompact> venues) {
        this.venues = venues;
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the embedded list a white background and hides the base toolbar.
        recyclerView.setBackgroundColor(Color.WHITE);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base onActivityCreated calls createAdapter, so ballparkAdapter is set before loadStats
        // runs.
        loadStats();
    }

    /**
     * Requires ballparkAdapter, which createAdapter assigns. The lookup is re-read on each call,
     * so every reload shows the singleton's current stats.
     */
    private void loadStats() {
        ballparkAdapter.setData(BallparkLookup.getInstance().getJournalStats(), null, null);
        ballparkAdapter.setBallparks(venues);
    }

    /**
     * Both arguments are ignored; any notification triggers a full reload and ends the refresh
     * indicator started by a swipe.
     */
    @Override
    public void update(Observable observable, Object o) {
        loadStats();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .appComponent(BallparkApplication.from(getContext())
                        .getAppComponent())
                .build().inject(this);
    }

    /**
     * Sends only an analytics event, and skips it when no usage tracker is available.
     */
    @Override
    public void refreshStats() {
        AnalyticsTracker2 usageTracker = getUsageTracker();
        if (usageTracker != null) {
            usageTracker.trackBallparkStats();
        }
    }

}
