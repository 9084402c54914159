/*
 * Shows the Today screen: a presenter fetches ticket data and calls back into this fragment, which
 * builds a recycler adapter on the first response and hands it each TicketResponse. The adapter
 * reports taps through the item-callback methods here, which log usage and start check-in,
 * purchase, scanning, photo or web screens. Usage tracking that needs the adapter's state is
 * deferred through two pending flags until tickets have loaded. Views are bound when the view is
 * created and cleared, along with the adapter and the presenter's work, when it is destroyed,
 * while the local broadcast receiver lives from onCreate to onDestroy.
 */
package com.brivovex.mobile.android.ballpark.today;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.activities.MainActivity;
import com.brivovex.mobile.android.ballpark.dialogs.MessageDialog;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.fragments.PermissionRationaleFragment;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.ntp.activities.TicketPurchaseActivity;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.photos.journal.activities.JournalPhotosActivity;
import com.brivovex.mobile.android.ballpark.settings.activities.SettingsActivity;
import com.brivovex.mobile.android.ballpark.tickets.activities.BallparkScanTicketsActivity;
import com.brivovex.mobile.android.ballpark.today.data.TicketResponse;
import com.brivovex.mobile.android.ballpark.today.view.TodayDataView;
import com.brivovex.mobile.android.ballpark.today.view.TodayItemCallback;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BottomNavigationScrollListener;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;


import java.util.Calendar;

import timber.log.Timber;

/**
 * Serves both as the presenter's view (TodayDataView) and as the adapter's click target
 * (TodayItemCallback).
 */
public class TodayFragment extends BallparkFragment implements TodayItemCallback, TodayDataView {

	/**
	 * Created in onAttach, so it exists before onViewCreated, onResume or the swipe listener use
	 * it.
	 */
	TodayPresenter presenter;
	private Unbinder unbinder;
	@BindView(R.id.today_toolbar) Toolbar toolbar;
	@BindView(R.id.today_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.today_refreshStatusView) RefreshStatusView refreshStatusView;
	@BindView(R.id.today_recycler_view) RecyclerView recyclerView;
	@BindView(R.id.today_progressBar) ProgressBar progressBar;
	/**
	 * Null until the first onTicketsLoaded and again after onDestroyView; openSettings and
	 * trackPendingRefresh test it to decide whether tracking can run now.
	 */
	TodayAdapter adapter;

	/**
	 * Bound to the looper of the thread that constructs the fragment; passed to the refresh status
	 * view.
	 */
	Handler handler = new Handler();
	//	Broadcast receiver to get team color changes from the main activity
	BroadcastReceiver teamColorReceiver;
	/**
	 * Timestamp of the latest TicketResponse, read as milliseconds by Calendar.setTimeInMillis; 0
	 * until a response arrives.
	 */
	long lastUpdateTime;
	/**
	 * Set when Today-page tracking was requested before the adapter existed; onTicketsLoaded
	 * tracks it and clears it.
	 */
	private boolean refreshPending = false;
	/**
	 * Set when settings opened before the adapter existed, so the settings tracking call waits for
	 * onTicketsLoaded.
	 */
	private boolean settingsPending = false;

	public static TodayFragment newInstance() {
		TodayFragment fragment = new TodayFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Builds the presenter at attach time, before any lifecycle method that calls it.
		inject();
	}

	public void inject() {
		// The presenter receives this fragment as its view and a BoxOfficeService built on the
		// application instance.
		presenter = new TodayPresenter(this, new BoxOfficeService(BallparkApplication.getInstance()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);

		teamColorReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int color = intent.getIntExtra("teamColor", -1);
			}
		};

		// Registered on the local broadcast bus for the activity's team-colour action; the
		// matching unregister is in onDestroy, so the receiver outlives each view.
		LocalBroadcastManager.getInstance(getContext())
		 .registerReceiver(teamColorReceiver, new IntentFilter("mainActivity-teamColor-changed"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_today, container, false);

		// The Unbinder is kept so onDestroyView can clear the bound view fields.
		unbinder = ButterKnife.bind(this, view);
		setUpToolbar();

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh passes true, while the first load from onViewCreated passes
				// false.
				presenter.loadTickets(true);
			}
		});

		return view;
	}

	private void setUpToolbar() {
		toolbar.setTitle(R.string.activityTitle_today);
		toolbar.inflateMenu(R.menu.menu_today);
		// Routes toolbar item clicks into onOptionsItemSelected, so the toolbar menu and the
		// options menu share one handler.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return TodayFragment.this.onOptionsItemSelected(item);
			}
		});


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs once per created view; its onTicketsLoaded callback is what creates the adapter.
		presenter.loadTickets(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		presenter.resume();
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_today, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the settings item is handled here; every item, settings included, still falls
		// through to the superclass, whose result is returned.
		switch (item.getItemId()) {
			case R.id.ActionBarMenuItem_settings:
				openSettings();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void openSettings() {
		// Tracking needs the adapter's state; if tickets have not loaded yet the flag defers it to
		// onTicketsLoaded, and the settings screen opens either way.
		if (adapter != null) {
			getUsageTracker().trackSettingsOpened(adapter.getTrackingState());
			settingsPending = false;
		} else {
			settingsPending = true;
		}
		getActivity().startActivity(SettingsActivity.newIntent(getContext()));
	}


	/**
	 * sets up recycler view.
	 */
	private void setUpRecyclerView() {
		// Built lazily from onTicketsLoaded, so one adapter exists per view.
		adapter = new TodayAdapter(this, getBallparkDb(), getTeamModelHelper(),
				getEventDateTimeFormatter(), getNtpFlowManager());

		recyclerView.setAdapter(adapter);
		// Tells RecyclerView that content changes do not change its own size, so it can skip
		// re-measuring the list container.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		// Scroll-driven bottom navigation is attached only when the host activity implements the
		// host interface.
		if (getActivity() instanceof BottomNavigationScrollListener.BottomNavigationHost) {
			BottomNavigationScrollListener scrollListener = new BottomNavigationScrollListener(
					(BottomNavigationScrollListener.BottomNavigationHost) getActivity());
			recyclerView.addOnScrollListener(scrollListener);
		}
	}


	@Override
	public void onTicketsLoaded(TicketResponse ticketResponse) {
		// Stored first so onRefreshCompleted can show this response's time.
		lastUpdateTime = ticketResponse.getTimestamp();
		if (adapter == null) {
			setUpRecyclerView();
		}

		adapter.setTicketResponse(ticketResponse);


		// Flushes tracking deferred while the adapter was null; trackPendingRefresh now finds the
		// adapter and clears the flag itself.
		if (refreshPending) {
			trackPendingRefresh();
			refreshPending = false;
		}

		if (settingsPending) {
			getUsageTracker().trackSettingsOpened(adapter.getTrackingState());
			settingsPending = false;
		}


	}



	@Override
	public void onDestroyView() {
		// The presenter is stopped and the adapter dropped before unbinding, so a recreated view
		// builds a fresh adapter on its next load.
		presenter.destroy();
		adapter = null;
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		LocalBroadcastManager.getInstance(getContext())
		 .unregisterReceiver(teamColorReceiver);
		super.onDestroy();
	}

	@Override
	protected void injectDaggerComponent() {

	}

	@Override
	public void showRefreshError() {
		// Needs getView() to be non-null, so it can only be shown while the view exists.
		Snackbar.make(getView(), "Unable to get latest data", Snackbar.LENGTH_LONG)
				.show();
	}

	public void setRefreshStatus(RefreshStatusView.RefreshState state, Calendar calendar) {
		refreshStatusView.setRefreshStatus(state, calendar, handler);
	}

	@Override
	public void onRefreshStarted() {
		// The swipe spinner is hidden at once; refresh progress is shown by the refresh status
		// view instead.
		swipeRefreshLayout.setRefreshing(false);
		setRefreshStatus(RefreshStatusView.RefreshState.REFRESHING, null);
	}

	@Override
	public void onRefreshCompleted() {
		// Converts the stored millisecond timestamp into a Calendar for the UPDATED status.
		Calendar lastUpdatedCalendar = Calendar.getInstance();
		lastUpdatedCalendar.setTimeInMillis(lastUpdateTime);
		setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, lastUpdatedCalendar);
	}

	public void trackPendingRefresh() {
		// Tracks now if the adapter exists, otherwise marks the refresh pending for
		// onTicketsLoaded.
		if (adapter != null) {
			getUsageTracker().trackTodayPage(adapter.getTrackingState());
			refreshPending = false;
		} else {
			refreshPending = true;
		}

	}


	@Override
	public  void onCheckInClicked(Ballpark ballpark, final Event event) {
		getUsageTracker().trackCheckInClicked(event.getGamePk(), event.getVenueName());

		// The address lookup runs before the checks below; any exception is logged and leaves
		// address null, which later leads to the address-unavailable message.
		Address address = null;
		try {
			address = LocationHelper.getUserAddress(getContext(), true);
		} catch (Exception ex) {
			Timber.e("failed to get user location %s", ex);
		}

		// Checks run in order: time window, then location permission, then address; the first that
		// fails shows its own dialog and stops the check-in.
		if (!this.isCheckInAllowed(ballpark, event)) {
			this.showCheckinDialog();
		} else if (!PermissionHelper.getInstance().hasPermission(this.getActivity(), PermissionHelper.LOCATION)) {
			this.showLocationPermissionRationale();
		} else if (address == null) {
			this.showAddressUnavailable();
		} else {
			startActivity(DateUtils.createCheckInIntent(this.getContext(), ballpark, event.toTicketScheduleEvent(), null));
		}

	}

	@Override
	public void showLastUpdated() {
	}

	@Override
	public void onAccountLinkClicked(String accountLink) {
		getUsageTracker().trackAccountLinkClicked();

		// Tier 0, titled from the localized account-link string, pointing at the given link.
		Tier tier = new Tier.Builder()
			.tier(String.valueOf(0))
			.build(LocalizedStrings.getString("account_link_title"),
				accountLink);
		startActivity(EmbeddedWebViewActivity.newIntentForEvent(getContext(),
			tier, null, null, null));
	}

	@Override
	public void onBuyTicketsClicked(boolean isToday, Ballpark ballpark, Event event) {
		getUsageTracker().trackBuyTicketsClicked(event.getGamePk(), event.getVenueName());
		// Today's games go to the in-app purchase flow with a game built from the event; other
		// dates open the event's ticket link in a web view.
		if (isToday) {
			getContext().startActivity(TicketPurchaseActivity.createIntent(getContext(), ballpark,
					new SelectedNTPGame.Builder()
					.fromEvent(event).build()));
		} else {
			getContext().startActivity(EmbeddedWebViewActivity
					.newIntentForEvent(BallparkApplication.getInstance(),
							new Tier.Builder()
							.build(LocalizedStrings.getString("upsell_buy_tickets_title"),
									event.getTLink()), ballpark,
									event.getGamePk(), event));
		}
	}

	@Override
	public void onUpgradeTicketsClicked(Ballpark ballpark, Event event) {
		getUsageTracker().trackUpgradeTicketsClicked(event.getGamePk(), event.getVenueName());
		// Opens the ballpark's upgrade URL with a fixed title.
		startActivity(EmbeddedWebViewActivity.newIntent(getActivity(),
				ballpark.getUpgradeUrl(), "Upgrade Tickets", true));
	}

	@Override
	public void onEventViewed(Event event) {
		getUsageTracker().trackEventViewed(event.getGamePk(), event.getVenueName());
	}

	private void showCheckinDialog() {
		(new MessageDialog(this.getContext()) {
			@Override
			protected String getMessage() {
				String message = LocalizedStrings.getString("ballparkCheckInStatusText");
				// Fills the ${checkintime} placeholder with the check-in hours, the same value
				// isCheckInAllowed subtracts from the event start.
				return message.replace("${checkintime}", String.valueOf(AppVersionUtils.getCheckInTime(this.getContext().getApplicationContext())));
			}
		}).show();
	}

	private void showLocationPermissionRationale() {
		PermissionRationaleFragment rationaleFragment =
				PermissionRationaleFragment.newInstance(LocalizedStrings.getString("permission_rationale_location"),
						LocalizedStrings.getString("location_disabled_button_text"), LocalizedStrings.getString("cancelButtonText"));
		rationaleFragment.setListener(new PermissionRationaleFragment.PermissionRationaleListener() {
			@Override
			public void onSettingsClicked() {
				// Opens the system app-details settings screen for this package, where the
				// location permission can be granted.
				Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.parse("package:" + TodayFragment.this.getActivity().getPackageName()));
				TodayFragment.this.startActivity(intent);
			}

			@Override
			public void onCancelClicked() {
				// Finds the dialog by the same tag used in show below; nothing happens if it is
				// already gone.
				DialogFragment dialogFragment = (DialogFragment)TodayFragment.this.getFragmentManager().findFragmentByTag("permissionDialog");
				if (dialogFragment != null) {
					dialogFragment.dismiss();
				}

			}
		});
		rationaleFragment.show(this.getFragmentManager().beginTransaction(), "permissionDialog");
	}

	private void showAddressUnavailable() {
		Timber.d("address was null. Checkin not allowed.");
		(new MessageDialog(this.getContext()) {
			@Override
			protected String getMessage() {
				return LocalizedStrings.getString("ballparkAddressIsUnavailable");
			}
		}).show();
	}

	@Override
	public boolean isCheckInAllowed(Ballpark ballpark, Event event) {
		boolean isDateWithinAllowedCheckin = true;
		if (event != null) {
			// Allowed once the current time is past the event start minus the check-in hours; for
			// example, a 19:00 start with a value of 3 opens check-in from 16:00.
			isDateWithinAllowedCheckin = event.getJodaDateTime().minusHours(AppVersionUtils.getCheckInTime(BallparkApplication.getInstance())).isBeforeNow();
		}
		// A true openCheckin preference allows check-in at any time; with no event the time test
		// stays true.
		boolean isOverride = PreferenceManager.getDefaultSharedPreferences(BallparkApplication.getInstance()).getBoolean("openCheckin", false);
		// Non-short-circuit OR, but both operands are booleans already computed, so the result is
		// the same as with ||.
		return (isOverride | isDateWithinAllowedCheckin);
	}

	@Override
	public void onScanTicketsClicked(Ballpark ballpark, EventSummary eventSummary) {
		// Only the first ticket of the summary is passed on, so the summary needs at least one
		// ticket.
		Event e = eventSummary.getEvent();
		getUsageTracker().trackScanTicketsClicked(e.getGamePk(), e.getVenueName());
		startActivity(BallparkScanTicketsActivity.createTodaysTabIntent(getContext(), ballpark, eventSummary.getEvent(), eventSummary.getTickets().get(0)));

	}

	@Override
	public void onPhotosClicked(Ballpark ballpark, Event event) {
		getUsageTracker().trackPhotosClicked(event.getGamePk(), event.getVenueName());

		// The same journal id is passed as both intent arguments.
		String ballparkJournalId = BallparkLookup.getInstance().getJournalId(event.getGamePk());
		Intent intent = JournalPhotosActivity.createIntent(getContext(), ballparkJournalId, ballparkJournalId);
		startActivity(intent);
	}

	@Override
	public void onBallparkClicked(String ballparkId) {
		// Acts only when hosted by MainActivity; a ballpark missing from the lookup is tracked
		// with a null name.
		if (getActivity() instanceof MainActivity) {
			Ballpark homeBallPark = BallparkLookup.getInstance().getBallpark(ballparkId);
			String pageName = homeBallPark != null ? homeBallPark.getName() : null;

			getUsageTracker().trackBallparkSelected(pageName);
			((MainActivity)getActivity()).selectVenueById(ballparkId);
		}
	}

	@Override
	public void onManageTicketsClicked(Ballpark ballpark, Event event) {
		getUsageTracker().trackManageTicketsClicked();
		// The event may be null here; then no game id is passed.
		Intent ticketInboxIntent = EmbeddedWebViewActivity.newIntentForEvent(BallparkApplication.getInstance(),
				new Tier.Builder()
						.tier(String.valueOf(0))
						.build(ballpark.getManageTicketsText(), ballpark.getManageTicketsUrl()),
				ballpark, event == null ? null : event.getGamePk(), event);

		this.startActivity(ticketInboxIntent);
	}

	/** The buy-tickets button of the no-ticket view: the team tab, where the team's tickets are. */
	@Override
	public void onBuyTickets() {
		// Does nothing when hosted by any other activity.
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).showHomeTab();
		}
	}

	public void showProgress(boolean teamLoading) {
		// GONE rather than INVISIBLE, so the hidden bar takes no layout space.
		if (teamLoading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
	}

}
