/*
 * Shows the user's journal statistics as a two-page swiping screen, ballparks first and teams
 * second, under a toolbar with a back button. Stats are fetched through a "journal_stats" data
 * request. The callback stores them in the BallparkLookup singleton and then notifies
 * statsObservable through the handler. Both page fragments observe that Observable and share the
 * swipe-to-refresh listener that restarts the request. Use newInstance to create the fragment,
 * because onViewCreated reads the tab ordinal from its arguments. A fetch is started in
 * onActivityCreated only when no stats are cached yet.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.fragments.PagerAdapterBase;
import com.brivovex.mobile.android.ballpark.fragments.StatsPage;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.views.pager.ImagePagerStrip;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class JournalStatsHomeFragment extends BallparkFragment implements ViewPager.OnPageChangeListener {

	private static final String TAG = JournalStatsHomeFragment.class.getSimpleName();
	public enum StatsTab {
		BALLPARKS,
		TEAMS
	}
	Toolbar toolbar;
	ViewPager pager;
	ImagePagerStrip pagerStrip;

	StatsPagerAdapter statsAdapter;

	
	// journal request handling
	private Future<?> statsRequest;
	/**
	 * Shared by every request. Both success and failure notify the observers, so the pages always
	 * get the chance to stop their refresh spinners.
	 */
	private ResponseCallback statsCallback;
	/**
	 * Handed to both page fragments, so a pull on either page reloads the stats that both pages
	 * read.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			loadStats(false);
		}
	};

	//ballpark background color
	int backgroundColor;
	
	//ballpark title color
	int titleColor;
	
	/**
	 * Bound to the looper of the thread that constructs the fragment. The callbacks post through
	 * it so observers run there, not on the thread that delivers the response.
	 */
	Handler handler = new Handler();
	
	public JournalStatsHomeFragment() {
		statsCallback = new ResponseCallback() {
			@Override
			public void onSuccess(Object response, Map<?, ?> additionalParameters) {
				JSONObject json = (JSONObject) response;
				MyJournalStats stats = new MyJournalStats(json);
				BallparkLookup.getInstance().setJournalStats(stats);
				handler.post(new Runnable() {
					@Override
					public void run() {
						statsObservable.notifyObservers();
					}
				});
			}
	
			@Override
			public void onFailure(Exception error, Map<?, ?> additionalParameters) {
				Logger.log(TAG, "error getting stats", error);
				Logger.log(TAG, "error getting stats", error);
				handler.post(new Runnable() {
					@Override
					public void run() {
						statsObservable.notifyObservers();
					}
				});
			}
		};
	}

	/**
	 * hasChanged always returns true, so notifyObservers reaches the observers without a call to
	 * the protected setChanged.
	 */
	Observable statsObservable = new Observable() {

		@Override
		public boolean hasChanged() {
			return true;
		}
	};

	/**
	 * Cancels any request still pending before sending a new one. The new request carries the
	 * identity point and fingerprint of the current session identity and reports to the shared
	 * callback.
	 */
	private void loadStats(boolean cache) {
		if (statsRequest != null)
			statsRequest.cancel(true);

		DataRequest request = RequestFactory.create("journal_stats");
		request.prepare();
		ClientIdentity identity = SessionManager.getInstance().getIdentity((AccountSession)null);
		request.addParameter("identityPoint", identity.getIdentityPoint());
		request.addParameter("fingerprint", identity.getFingerprint());
		request.setCallback(statsCallback);
		statsRequest = request.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_journal_stats, container, false);
		
		toolbar = (Toolbar) rootView.findViewById(R.id.ballpark_guide_toolbar);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pagerStrip = (ImagePagerStrip) rootView.findViewById(R.id.strip);
		
		return rootView;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter and both colors are assigned before setupToolbar and setupPager, which read
		// them.
		statsAdapter = new StatsPagerAdapter(getChildFragmentManager());
		backgroundColor = ContextCompat.getColor(getContext(), R.color.ballparkBackground);
		titleColor = ContextCompat.getColor(getContext(), R.color.bp_grey_4);

		setupToolbar();
		setupPager();
		Bundle bundle = getArguments();
		// This is the ordinal written by newInstance: 0 gives BALLPARKS and 1 gives TEAMS, which
		// matches the page order built in StatsPagerAdapter.
		int type = bundle.getInt("type");

		final StatsTab tab = StatsTab.values()[type];

		// Page selection waits for the first layout pass, and the listener removes itself so it
		// runs only once.
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						if (tab == StatsTab.BALLPARKS) {
							// The pager already sits at page 0, so setCurrentItem reports no
							// selection here. onPageSelected is called directly so the ballparks
							// page still gets its refreshStats call. Moving to page 1 is reported
							// through the listener added in setupPager.
							pager.setCurrentItem(0, false);
							onPageSelected(0);
						} else {
							pager.setCurrentItem(1, false);
						}
					}
				});
	}

	private void setupToolbar() {
		toolbar.setBackgroundColor(backgroundColor);
		toolbar.setTitle(LocalizedStrings.getString("journalStatsTitle"), titleColor, false);
		toolbar.setBackButtonVisibility(View.VISIBLE);
		toolbar.setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		toolbar.setBackButtonTintColor(titleColor);
		toolbar.setArrowVisibility(View.GONE);
	}

	private void setupPager() {
		pagerStrip.setIndicatorColor(titleColor);
		pagerStrip.setBackgroundColor(backgroundColor);
		pager.addOnPageChangeListener(this);
		pager.setAdapter(statsAdapter);
		pagerStrip.setAdapter(statsAdapter);
		pagerStrip.setViewPager(pager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Stats already held by the singleton are reused, and no request is sent.
		if (BallparkLookup.getInstance().getJournalStats() == null)
			loadStats(false);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Called by the pager on each page change and once from the layout listener. The fragment
		// the adapter returns for that position has refreshStats called on it when it is a
		// JournalStatsFragment.
		Fragment fragment = null;
		if (statsAdapter != null)
			fragment = statsAdapter.getItem(position);
		if (fragment instanceof JournalStatsFragment)
			((JournalStatsFragment)fragment).refreshStats();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	/**
	 * Builds both pages in its constructor, so each page fragment is created once with the shared
	 * listener, Observable and venue map.
	 */
	class StatsPagerAdapter extends PagerAdapterBase {
		int accentColor;

		StatsPagerAdapter(FragmentManager fm) {
			super(fm, null);
			accentColor = ContextCompat.getColor(getContext(), R.color.bp_grey_4);

			// Venues are keyed by venue id, built once from the singleton and shared by both
			// pages.
			Map<String, BallparkVenueCompact> venues = new HashMap<String, BallparkVenueCompact>();
			for (BallparkVenueCompact venue : BallparkLookup.getInstance().getVenues())
				venues.put(venue.getVenueId(), venue);

			StatsPage statsPage = new StatsPage(styleTitle(LocalizedStrings.getString("journalStatsBallparksTitle")), 
					new BallparkStatsFragment().setRefreshListener(refreshListener)
					.setObservable(statsObservable)
					.setVenues(venues));
			statsPage.color = accentColor;
			pages.add(statsPage);

			statsPage = new StatsPage(styleTitle(LocalizedStrings.getString("journalStatsTeamsTitle")), 
					new TeamStatsFragment().setRefreshListener(refreshListener)
					.setObservable(statsObservable)
					.setVenues(venues));
			statsPage.color = accentColor;
			pages.add(statsPage);
		}

		/**
		 * Colors the whole title with accentColor.
		 */
		private SpannableStringBuilder styleTitle(String title) {
			SpannableStringBuilder sb = new SpannableStringBuilder(title);
			sb.setSpan(new ForegroundColorSpan(accentColor), 0, sb.length(), 0);
			return sb;
		}

		@Override
		public StatsPage getPage(int position) {
			return pages.get(position);
		}

		@Override
		public void onDataChanged() {}
	}

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder().appComponent(BallparkApplication.from(getContext()).getAppComponent()).build()
                .inject(this);
    }

	/**
	 * Stores only the tab ordinal, which onViewCreated reads back to choose the starting page.
	 */
	public static JournalStatsHomeFragment newInstance(JournalStatsHomeFragment.StatsTab stats) {
		Bundle args = new Bundle();
		args.putInt("type", stats.ordinal());
		JournalStatsHomeFragment fragment = new JournalStatsHomeFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
}
