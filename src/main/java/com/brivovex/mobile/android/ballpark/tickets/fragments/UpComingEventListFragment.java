/*
 * Displays a list of upcoming event summaries for one ballpark's team, filling it first from a
 * local database cache and then from a box-office network request. onViewCreated reads the
 * ballpark and list type from the arguments, wires up the swipe-refresh layout, error button and
 * recycler adapter, then reads the cache through fetchEvents. onResume then calls refreshStatus,
 * which starts a network load when there is no cache, the cache is older than the refresh
 * interval, or a forced refresh is pending. Both the cache path and the network path end in
 * updateCache, which stores cachedSummaries and lastUpdated and hands the summaries to the
 * adapter, with view changes posted through the Handler created in onCreate. Item clicks are
 * routed to an EventNavigator, which must be set before any click arrives.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.gameday.GamedayDateRange;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummaries;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.tickets.adapters.TicketDashboardAdapter;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.EventClickListener;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.NetworkUtils;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;
import com.brivovex.mobile.android.ballpark.views.decoration.ListDecoration;
import com.brivovex.mobile.android.ballpark.widget.CustomSwipeRefreshLayout;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

/*
* Shows the UI for Upcoming games as well Upcoming Ticketed Games.(simple tickets dashboard UI)
* */
public class UpComingEventListFragment extends BallparkFragment implements EventClickListener {

    private static final String LOG_TAG = UpComingEventListFragment.class.getSimpleName();
    public static final String FRAG_TAG = UpComingEventListFragment.class.getSimpleName() + "_FRAG_TAG";

    /**
     * Created in onCreate and used for every view change in this class; each helper posts a
     * Runnable to it instead of touching views directly, so it must exist before onViewCreated
     * runs.
     */
    private Handler handler;
    /**
     * Called in onEventClicked with no null check, so a click before setEventNavigator has been
     * called throws a NullPointerException.
     */
    EventNavigator eventNavigator;
    private LinearLayoutManager layoutManager;
    private TicketDashboardAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshStatusView refreshStatusView;
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private Button errorButton;
    /**
     * Resolved from the ballpark's team id in readArguments; it stays null when no ballpark
     * argument is present, and onViewCreated then fails when it reads colorCode.
     */
    TeamModel teamModel;

    Ballpark ballpark;

    /**
     * Holds only the most recent network subscription: each loadSummaries call overwrites it, and
     * onDestroy disposes whichever one is current.
     */
    Disposable summariesDisposable;

    @Inject
    BoxOfficeService boxOfficeService;

    @Inject
    NtpClock timeSource;

    ListViewType listViewType;

    /**
     * Time the displayed summaries were stored; it stays null until the first updateCache call.
     */
    private Calendar lastUpdated;
    private CachedModel<EventSummaries> cachedSummaries;

    /**
     * Shared by the swipe layout and the adapter; a user-started refresh always passes true as the
     * ignoreErrors flag, unlike the resume path, which passes the forced-refresh state.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadSummaries(true);
        }
    };

    // Sets the navigator used when an event is clicked.
    public UpComingEventListFragment setEventNavigator(EventNavigator navigator) {
        eventNavigator = navigator;
        return this;
    }

    /**
     * Stores both values as serializable arguments under the same keys that readArguments reads
     * back.
     */
    public static UpComingEventListFragment newInstance(Ballpark ballpark, ListViewType type) {
        UpComingEventListFragment fragment = new UpComingEventListFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        args.putSerializable("extras_listview_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built with no Looper binds to the calling thread's looper; onCreate runs on
        // the main thread, so every posted Runnable runs there too.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragment arguments take precedence; the saved state is only read when no arguments were
        // set.
        if (getArguments() != null) {
            readArguments(getArguments());
        } else if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }

        recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
        refreshStatusView = (RefreshStatusView) view.findViewById(R.id.refreshStatusView);
        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(getSwipeRefreshId());
        // Color.parseColor throws IllegalArgumentException if colorCode is not a valid color
        // string, and teamModel must be non-null here.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(teamModel.colorCode));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setEnabled(true);
        errorButton = (Button) view.findViewById(R.id.error_view);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSummaries(true);
            }
        });
        adapter = new TicketDashboardAdapter(getActivity(), ballpark, teamModel, getUsageTracker(), getTeamModelHelper(), getEventDateTimeFormatter(), timeSource);
        adapter.setEventClickListener(this);
        adapter.setOnRefreshListener(refreshListener);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new ListDecoration(getActivity(), adapter));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The cache is read synchronously here, before onResume triggers refreshStatus, so
        // lastUpdated and cachedSummaries are normally set by the time staleness is checked.
        fetchEvents();
    }

    private void readArguments(Bundle args) {
        // If the key is absent, ballpark becomes null and teamModel keeps whatever value it held
        // before.
        ballpark = (Ballpark) args.get("extras_ballpark");
        if (ballpark != null) {
            teamModel = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
        }
        listViewType = (ListViewType) args.get("extras_listview_type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so listViewType and teamModel have already
        // been read from the arguments.
        trackUsage();
    }

    void trackUsage() {
        // Only the two known list types are tracked; a null or other type, a null teamModel, or an
        // empty team code records nothing.
        if (listViewType == ListViewType.UPCOMING_TICKETED) {
            if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode)) {
                getUsageTracker().trackUpcomingTicketedEvents(teamModel.teamCode);
            }
        } else if (listViewType == ListViewType.UPCOMING) {
            if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode)) {
                getUsageTracker().trackUpcomingEvents(teamModel.teamCode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen after the refresh interval has passed
        // starts a new network load.
        refreshStatus();
    }

    @Override
    public void onDestroy() {
        // Disposing the pending request stops its callbacks from touching views or the database
        // after the fragment is destroyed.
        if (summariesDisposable != null && !summariesDisposable.isDisposed()) {
            summariesDisposable.dispose();
        }
        super.onDestroy();
    }

    private void fetchEvents() {
        showRefreshing();
        try {
            // The cache query covers the window from now to the end of the gameday date range.
            Calendar cal = DateUtils.getNow();
            GamedayDateRange gamedayDateRange = new GamedayDateRange();
            // The ticketed list passes true for this cache-query flag; every other list type
            // passes false.
            boolean ignoreTicketErrors = (listViewType == ListViewType.UPCOMING_TICKETED);
            cachedSummaries = getBallparkDb().getCachedEventSummaries(EventRequestBuilder.getInstance().build((AccountInfo) null).getUserId(),
                    teamModel, ignoreTicketErrors, cal, gamedayDateRange.getEndDate());
            // When there is no cached data, this stays the current time, so lastUpdated is set to
            // now even though nothing is shown; refreshStatus still loads because cachedSummaries
            // is null.
            Calendar updatedTimeDisp = Calendar.getInstance();
            if (cachedSummaries != null) {
                updatedTimeDisp = cachedSummaries.getLastUpdated();
            }
            // Called even when cachedSummaries is null, which shows the list view and passes null
            // to the adapter.
            updateCache(cachedSummaries, updatedTimeDisp);
        } catch (Exception e) {
            // The exception is logged. updateCache is skipped, so the list stays in its initial
            // state.
            Timber.e(e, "%s: Exception occurred", LOG_TAG);
        }
    }

    private void refreshStatus() {
        Calendar now = DateUtils.getNow();
        Calendar refreshTimeStamp = Calendar.getInstance();
        // The cut-off is now minus the refresh interval; for example, at 12:00 with a 15-minute
        // interval it is 11:45, so data from 11:40 is stale and data from 11:50 is fresh.
        refreshTimeStamp.setTimeInMillis(now.getTimeInMillis() - ClockUtils.getRefreshIntervalMillis(getContext()));
        final boolean forceRefresh = ClockUtils.isForceRefreshPending();
        // lastUpdated is set by updateCache during onViewCreated, which runs before onResume; if
        // the cache read in fetchEvents threw, it is still unset here and counts as stale.
        boolean staleData = lastUpdated == null || lastUpdated.before(refreshTimeStamp);
        // The forced-refresh state is passed as ignoreErrors, so a plain stale reload sends false
        // while a forced one sends true.
        if (cachedSummaries == null || staleData || forceRefresh) {
            // Refresh if there is no cached data, the data is stale, or a forced refresh is pending.
            loadSummaries(forceRefresh);
        } else {
            // Data is still fresh; only update the time display on the refresh status view.
            refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, lastUpdated, handler);
        }
    }

    private void loadSummaries(final boolean ignoreErrors) {
        // The swipe spinner is cleared straight away; from here on, progress is shown only through
        // refreshStatusView.
        hideRefreshing();
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            if (cachedSummaries == null) {
                showErrorView();
            } else {
                // Show cached data
                showList();
            }
        } else {
            // Keeps the previous lastUpdated, so the status view can still show the age of the
            // data on screen while the request runs.
            refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.REFRESHING, lastUpdated, handler);

            GamedayDateRange gamedayDateRange = new GamedayDateRange();
            // The US locale keeps the digits ASCII whatever the device locale is, so a calendar
            // day is always sent as four-digit year, two-digit month and two-digit day separated
            // by hyphens.
            final SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final Calendar startDate = gamedayDateRange.getStartDate();
            final Calendar endDate = gamedayDateRange.getEndDate();
            final String teamIdParam;
            final boolean userHasTicketsForpurchase;
            // The ticketed list sends an empty team-id parameter and saves its results as having
            // purchased tickets; other list types send the string "100" and save with false.
            if (listViewType == ListViewType.UPCOMING_TICKETED) {
                teamIdParam = "";
                userHasTicketsForpurchase = true;
            } else {
                teamIdParam = String.valueOf(100);
                userHasTicketsForpurchase = false;
            }

            // The request window starts at the current moment rather than the range start, and
            // ends at the range end; the ignoreErrors flag is sent as the string "true" or
            // "false". The request runs on the io scheduler and both consumers run on the main
            // thread.
            summariesDisposable = boxOfficeService.getTicketSummariesFlowable(
                TicketsConfig.getInstance().getClientId(),
                SessionManager.getInstance().getSession((AccountSession) null).getToken(),
                EventRequestBuilder.getInstance().build((AccountInfo) null).getUserId(),
                ballpark.getTeamId(),
                requestFormat.format(DateUtils.getNow().getTime()),
                requestFormat.format(endDate.getTime()),
                teamIdParam,
                String.valueOf(ignoreErrors))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject response) throws Exception {
                        // Deserialize the response
                        EventSummaries summaries = new EventSummaries(response);
                        // The success consumer first parses the response, then saves it to the
                        // database, then clears any pending forced refresh, and finally updates
                        // the cache and status view.
                        Timber.d(
                                LOG_TAG, "Received a response from BoxOffice with event summaries: " + summaries.toString());

                        try {
                            // The Gson object is turned back into a string and parsed as an
                            // org.json object for the database; on JSONException the error is only
                            // logged, and the new summaries are still shown even though they were
                            // not stored.
                            getBallparkDb().saveEventSummaries(JSONObjectInstrumentation.init(response.toString()),
                                    userHasTicketsForpurchase,
                                    teamModel,
                                    startDate,
                                    endDate);
                        } catch (JSONException e) {
                            Timber.e(LOG_TAG, "Exception when trying to create JSONObject", e);
                        }

                        // If a forced refresh is pending, clear it.
                        if (ClockUtils.isForceRefreshPending()) {
                            ClockUtils.clearForceRefresh();
                        }
                        // Update the globals (cachedSummaries, recyclerView.)
                        Calendar updatedTimeDisp = Calendar.getInstance();
                        // The new cache entry is stamped with the time the response was handled,
                        // which resets the staleness check in refreshStatus.
                        updateCache(new CachedModel<EventSummaries>(summaries, updatedTimeDisp), updatedTimeDisp);
                        // Update the AppBar refresh status and the timestamp display.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This is posted after the Runnables queued by updateCache, and
                                // the Handler runs them in order, so the adapter already holds the
                                // new summaries when the status switches to UPDATED.
                                refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, updatedTimeDisp, handler);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure keeps whatever is on screen: the error button appears only when
                        // nothing was ever cached.
                        Timber.e(LOG_TAG, "Exception when requesting event summaries", throwable);
                        if (cachedSummaries == null) {
                            showErrorView();
                        } else {
                            // If we have cached data(irrespective of last update), display the
                            // items in the list, instead of an error view.
                            showList();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null time is passed with the error state, and the adapter is
                                // told about the error so it can reflect it.
                                refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.REFRESH_ERROR, null, handler);
                                adapter.setRefreshError(true);
                            }
                        });
                    }
                }
          );
        }
    }

    /**
     * The fields are assigned at once, but the adapter update is posted and reads cachedSummaries
     * when it runs, so if two updates are queued, the adapter receives the later value both times.
     */
    private void updateCache(CachedModel<EventSummaries> updatedCache, Calendar updatedTime) {
        hideRefreshing();
        showList();
        cachedSummaries = updatedCache;
        lastUpdated = updatedTime;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setCachedSummaries(cachedSummaries);
            }
        });
    }

    /**
     * Protected hooks so a subclass can supply a different layout; the ids returned must exist in
     * the layout returned by getLayoutResId, or findViewById returns null and onViewCreated fails.
     */
    protected int getSwipeRefreshId() {
        return R.id.swipe_refresh_layout;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_base_recyclerview;
    }

    protected int getRecyclerViewId() {
        return R.id.base_recyclerview;
    }

    private void showRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void hideRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
                errorButton.setVisibility(View.GONE);
            }
        });
    }

    private void showErrorView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.GONE);
                errorButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void injectDaggerComponent() {
        // Fills the injected boxOfficeService and timeSource fields from the application's
        // component; both are read in onViewCreated and loadSummaries.
        FragmentComponent
                .builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onEventClicked(EventSummary summary) {
        Event event = summary.getEvent();
        // Computed before the branch but used only when the user holds no tickets for the event.
        boolean isHomeField = timeSource.isHomeEvent(event.getHomeTeamId(), ballpark, event.getGamePk(),
                event.getTLink());
        // Routing: with at least one ticket, the user's tickets are shown; with none, a home event
        // opens ticket purchase and any other event opens the event view, each path recording its
        // own usage event.
        if (summary.getTicketCount() > 0) {
            getUsageTracker().trackTicketedEventClick(event.getGamePk(),
                    event.getHomeTeamCode(getTeamModelHelper()));
            eventNavigator.onShowTickets(ballpark, event);
        } else {
            getUsageTracker().trackEventClick(event.getGamePk(),
                    event.getHomeTeamCode(getTeamModelHelper()), event.getEventStringForTracking(getTeamModelHelper()));
            if (isHomeField) {
                eventNavigator.onBuyTickets(ballpark, event);
            } else {
                eventNavigator.onShowEvent(ballpark, event);
            }
        }
    }

    /**
     * Records the horizontal-list position and venue, then routes exactly like a normal click; it
     * reads teamModel.gamedayTeamCode, so teamModel must be non-null.
     */
    public void onSummaryAction(EventSummary summary) {
        getUsageTracker().trackHorizontalListEventClick(summary.getHorizontalListPosition(), teamModel.gamedayTeamCode,
                summary.getEvent().getVenueName());
        onEventClicked(summary);
    }

}
