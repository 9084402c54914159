/*
 * Team page of the journal stats pager, filled from the stats held in the BallparkLookup
 * singleton. The host fragment configures it through the chained setters before it is shown. It
 * draws the cached stats once its activity is created. After that it redraws and stops its refresh
 * spinner each time the shared Observable notifies it.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.journal.adapters.JournalStatsAdapter;
import com.brivovex.mobile.android.ballpark.journal.adapters.TeamStatsPresenter;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class TeamStatsFragment extends JournalStatsFragment implements Observer{

	TeamStatsPresenter teamPresenter;

	TeamModelHelper teamModelHelper;
	Map<String, BallparkVenueCompact> venuesByCode;

	private Observable observable;

	/**
	 * teamPresenter is assigned only here; showCachedStats and update both dereference it.
	 */
	@Override
	protected JournalStatsAdapter createAdapter() {
		teamPresenter = new TeamStatsPresenter(teamModelHelper);
		return teamPresenter;
	}

	/**
	 * Unregisters from any earlier Observable first, so swapping Observables never leaves this
	 * fragment registered twice.
	 */
	public TeamStatsFragment setObservable(Observable observable) {
		if (this.observable != null)
			this.observable.deleteObserver(this);
		this.observable = observable;
		if (observable != null)
			observable.addObserver(this);
		return this;
	}

	public TeamStatsFragment setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		refreshListener = listener;
		return this;
	}

	public TeamStatsFragment setVenues(Map<String, BallparkVenueCompact> venuesByCode) {
		this.venuesByCode = venuesByCode;
		return this;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView.setBackgroundColor(Color.WHITE);
		toolbar.setVisibility(View.GONE);

		// This helper is what createAdapter passes to the team presenter.
		teamModelHelper = new TeamModelHelper(getContext());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showCachedStats();
	}

	/**
	 * Uses whatever stats the singleton holds at this point. That can still be null while the
	 * host's first request is pending.
	 */
	private void showCachedStats() {
		teamPresenter.setData(BallparkLookup.getInstance().getJournalStats(), null, null);
		teamPresenter.setBallparks(venuesByCode);
	}

	@Override
	public void update(Observable observable, Object data) {
		teamPresenter.setData(BallparkLookup.getInstance().getJournalStats(), null, null);
		teamPresenter.setBallparks(venuesByCode);
		swipeRefresh.setRefreshing(false);
	}
	
    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder().appComponent(BallparkApplication.from(getContext()).getAppComponent()).build()
                .inject(this);
    }

	@Override
	public void refreshStats() {
		AnalyticsTracker2 tracker = getUsageTracker();
		if (tracker != null)
			tracker.trackTeamStatsPageView();
	}
}
