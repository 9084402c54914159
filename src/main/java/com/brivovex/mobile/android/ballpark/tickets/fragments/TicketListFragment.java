/*
 * Shows the user's tickets for one event in a pull-to-refresh list, first from the local database
 * cache and then from a network request whose result replaces the cached rows. Factory methods
 * pack the event, ballpark and options into the arguments bundle. onViewCreated restores them,
 * wires the views and loads the cache; onResume then either resumes multi-select or checks account
 * linking before deciding whether to fetch. In multi-select mode, taps toggle ticket ids in a
 * shared selection set, the adapter is rebuilt as selectable and a forward button slides in, and
 * the chosen transfer option hands the selected tickets to the callback. Most view changes are
 * posted through one main-thread Handler, so updates from the request callback and lifecycle
 * methods apply in posting order.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.component.DaggerFragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.tickets.accounts.fragments.LinkDialogFragment;
import com.brivovex.mobile.android.ballpark.tickets.adapters.TicketDashboardAdapter;
import com.brivovex.mobile.android.ballpark.tickets.repository.TicketRepository;
import com.brivovex.mobile.android.ballpark.tickets.repository.TicketRepositoryImpl;
import com.brivovex.mobile.android.ballpark.tickets.transfer.fragments.TransferTicketOptionsFragment;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.TicketClickListener;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.NetworkUtils;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;
import com.brivovex.mobile.android.ballpark.widget.CustomSwipeRefreshLayout;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class TicketListFragment extends BallparkFragment implements
        LinkDialogFragment.LinkConfirmListener,
        TicketListListener,
        TransferTicketOptionsFragment.TransferOptionsListener {

    /**
     * Log tag for the warnings, debug output and fetch errors written below.
     */
    private static final String TAG = TicketListFragment.class.getSimpleName();

    /**
     * Public tag a host can use to find this fragment in its fragment manager; nothing in this
     * class reads it.
     */
    public static final String FRAGMENT_TAG = TicketListFragment.class.getSimpleName() + "_FRAG_TAG";
    /**
     * Bundle key under which onPause saves the selected ids and onResume merges them back into the
     * selection.
     */
    private static final String SELECTED_TICKET_IDS = "selectedTicketIds";
    private static final String SELECTED_TICKET_ID = "selectedTicketId";
    private static final String MULTI_SELECT_MODE = "multiSelectMode";
    /**
     * Argument key for ids of tickets whose earlier multi-ticket forward failed; markFailedTickets
     * flags those tickets each time tickets are shown.
     */
    private static final String FAILED_TICKETS = "extras_failed_tickets";
    /**
     * When true outside multi-select, restoreFromBundle asks the callback to reset the title
     * instead of showing the forward menu.
     */
    private static final String RESET_TITLE = "should_reset_title";
    /**
     * When true, showTickets in multi-select mode asks the callback to show a close icon.
     */
    private static final String FROM_TICKET_SCAN_VIEW = "fromTicketScanView";

    /**
     * Filled through injectDaggerComponent and passed to every adapter this class creates.
     */
    @Inject
    NtpClock ntpClock;

    final TicketRepository ticketRepository = new TicketRepositoryImpl();
    /**
     * Holds the latest repository subscription; subscribeToLinkStatus and onConfirm overwrite it,
     * and onDestroy disposes whichever one is current.
     */
    Disposable subscription;

    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    private Ballpark ballpark;
    TeamModel teamModel;
    Event event;
    /**
     * Starts as an empty list so size checks made before the first load see zero; showTickets
     * replaces it on each load.
     */
    List<Ticket> tickets = Collections.emptyList();
    /**
     * Time of the data being shown, taken from the cache info or set to now when there is none;
     * showTicketsOrRefresh compares it with the stale limit.
     */
    private Calendar lastUpdated;
    TicketDashboardAdapter adapter;
    Handler handler;
    Button errorButton;
    Button forwardButton;
    RefreshStatusView refreshStatusView;
    /**
     * Handle of the in-flight ticket request, cancelled before a new fetch, on entering
     * multi-select and in onDestroy.
     */
    private Future<?> refreshFuture;
    private TicketListCallback callback;
    /**
     * Read from the arguments in restoreFromBundle and onResume and written back in onPause, so
     * the mode survives a pause and resume.
     */
    private boolean multiSelectMode = false;
    /**
     * Ids picked in multi-select mode, kept in tap order; set to null by exitMultiSelectMode.
     */
    Set<String> selectedTicketIds;
    /**
     * Copy of the failed-tickets argument; stays null when none were passed.
     */
    Set<String> failedTicketIds;
    /**
     * Ticket id added to the selection each time tickets are shown in multi-select mode.
     */
    private String selectedTicketId;
    private boolean fromTicketScanView;

    /**
     * Assumes the hosting activity implements TicketListHost; any other host makes this cast throw
     * ClassCastException.
     */
    private TicketListHost getTicketListHost() {
        return (TicketListHost) getActivity();
    }

    /**
     * Any running fetch is cancelled and its spinner hidden before the selection starts empty and
     * the adapter is rebuilt as selectable.
     */
    @Override
    public void enterMultiSelectMode() {
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
            hideRefreshing();
        }
        multiSelectMode = true;
        selectedTicketIds = new LinkedHashSet<>();
        refreshAdapter(true);
    }

    /**
     * Drops the selection, slides the forward button away and re-enables pull to refresh, then
     * swaps in a new adapter that showTickets fills with the last tickets and time in plain mode.
     */
    @Override
    public void exitMultiSelectMode() {
        multiSelectMode = false;
        selectedTicketIds = null;
        animateForwardButton(false);
        swipeRefreshLayout.setEnabled(true);
        adapter = new TicketDashboardAdapter(getActivity(), ballpark, teamModel, getUsageTracker(),
                getTeamModelHelper(), getEventDateTimeFormatter(), ntpClock);
        adapter.setTicketClickListener(ticketClickListener);
        recyclerView.setAdapter(adapter);
        showTickets(tickets, lastUpdated, selectedTicketId);
    }

    /**
     * Slides the forward button up into place or down out of view over 250 ms. The checks on its
     * current visibility make a repeat call in the same direction do nothing.
     */
    void animateForwardButton(final boolean toVisible) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation anim = null;
                if (toVisible && forwardButton.getVisibility() == View.GONE) {
                    // The button is INVISIBLE until the animation starts; since that is not GONE,
                    // a second show request made meanwhile starts no new animation.
                    forwardButton.setVisibility(View.INVISIBLE);
                    // The Y offset runs from 1.0 to 0.0 of the button's own height, so it rises
                    // from one height below into place.
                    anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            forwardButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else if (!toVisible && forwardButton.getVisibility() == View.VISIBLE) {
                    // Moves from its place to one height below; GONE is set only when the
                    // animation ends, so the button stays visible while it slides.
                    anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            forwardButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                if (anim != null) {
                    anim.setDuration(250);
                    forwardButton.startAnimation(anim);
                }
            }
        });
    }

    /**
     * Packs the event as a Parcelable and the ballpark as a Serializable under the keys
     * restoreFromBundle reads; no mode, selection or title options are set.
     */
    public static TicketListFragment newInstance(Ballpark ballpark, Event event) {
        TicketListFragment ticketListFragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putParcelable("extras_event_summary", event);
        args.putSerializable("extras_ballpark", ballpark);
        ticketListFragment.setArguments(args);

        return ticketListFragment;
    }

    /**
     * Like newInstance, but also stores the mode, a preselected ticket id and the scan-view flag,
     * and always sets RESET_TITLE to true.
     */
    public static TicketListFragment newInstanceWithOptions(Ballpark ballpark,
                                                            Event event,
                                                            boolean multiSelectMode,
                                                            String selectedTicketId,
                                                            boolean fromTicketScanView) {
        TicketListFragment ticketListFragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putParcelable("extras_event_summary", event);
        args.putSerializable("extras_ballpark", ballpark);
        args.putBoolean(MULTI_SELECT_MODE, multiSelectMode);
        args.putBoolean(RESET_TITLE, true);
        args.putString(SELECTED_TICKET_ID, selectedTicketId);
        args.putBoolean(FROM_TICKET_SCAN_VIEW, fromTicketScanView);
        ticketListFragment.setArguments(args);

        return ticketListFragment;
    }

    /**
     * Builds on newInstanceWithOptions with no preselected id and the scan-view flag off, then
     * adds a copy of the failed ids when the list is not null.
     */
    public static TicketListFragment newInstanceWithFailedTickets(Ballpark ballpark, Event event,
                                                                  List<String> failedTicketIds,
                                                                  boolean multiSelectMode) {

        TicketListFragment ticketListFragment =
                newInstanceWithOptions(ballpark, event, multiSelectMode, null, false);

        if (failedTicketIds != null) {
            Bundle args = ticketListFragment.getArguments();
            args.putStringArrayList(FAILED_TICKETS, new ArrayList<>(failedTicketIds));
            ticketListFragment.setArguments(args);
        }
        return ticketListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs on the main thread, so every runnable posted through
        // this handler runs there.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(getLayoutResId(), container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments take precedence, so savedInstanceState is read only when the fragment has
        // none. This must run first, because teamModel and event are used below.
        if (getArguments() != null) {
            restoreFromBundle(getArguments());
        } else if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
        }
        recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(getRefreshLayoutId());
        errorButton = (Button) view.findViewById(R.id.error_view);
        errorButton.setOnClickListener(retryClickListener);
        forwardButton = (Button) view.findViewById(R.id.forward_tickets_button);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransferOptions();
            }
        });

        swipeRefreshLayout.setEnabled(true);
        // Color.parseColor throws IllegalArgumentException unless colorCode is a color string it
        // can parse.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(teamModel.colorCode));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new TicketDashboardAdapter(getActivity(), ballpark, teamModel, getUsageTracker(),
                getTeamModelHelper(), getEventDateTimeFormatter(), ntpClock);
        adapter.setTicketClickListener(ticketClickListener);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        refreshStatusView = (RefreshStatusView) view.findViewById(R.id.refreshStatusView);
        getUsageTracker().trackTicketListViewed(event.getGamePk(), teamModel.teamCode);
        // Shows cached rows at once; onResume later decides whether a network fetch is needed.
        loadTicketsFromCache();
    }

    /**
     * Turns the spinner on, then shows this event's cached tickets with their cache time.
     * showTickets posts the spinner off again, and because both changes are posted they apply in
     * that order.
     */
    void loadTicketsFromCache() {
        // show tickets from cache while we wait for a fresh load
        showRefreshing();
        List<Ticket> tickets = getBallparkDb().getTicketsForEvent(event.getGamePk());
        CachedModel<String> repoTime = getBallparkDb()
                .getTicketCacheInfo(event.getGamePk());
        // With no cache info the time defaults to now, so the list counts as fresh unless it is
        // empty or the cache is flagged expired.
        Calendar rTime = repoTime != null ? repoTime.getLastUpdated() : Calendar.getInstance();
        showTickets(tickets, rTime, selectedTicketId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the mode from the arguments that onPause updates; this key string equals
        // MULTI_SELECT_MODE.
        Bundle args = getArguments();
        if (args != null) {
            multiSelectMode = args.getBoolean("multiSelectMode");
        }
        // In multi-select the link check and fetch are skipped; saved ids are merged into the
        // selection and the adapter is rebuilt.
        if (multiSelectMode) {
            // add any ids locally stored in the bundle
            ArrayList<String> ids = args.getStringArrayList(SELECTED_TICKET_IDS);
            if (ids != null) {
                if (selectedTicketIds == null) {
                    selectedTicketIds = new LinkedHashSet<>();
                }
                selectedTicketIds.addAll(ids);
            }
            refreshAdapter(true);
        } else {
            // Outside multi-select each resume checks account linking, which can lead to a fetch.
            subscribeToLinkStatus();
        }
    }

    /**
     * Asks the repository on the io scheduler whether the ballpark team's account is linked and
     * handles the answer on the main thread. Linked goes on to show or refresh tickets, not linked
     * opens the link dialog, and an error is handled the same as linked.
     */
    void subscribeToLinkStatus() {
        subscription = ticketRepository.isAccountLinked(ballpark.getTeamId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isLinked) throws Exception {

                                if (isLinked) {
                                    showTicketsOrRefresh();
                                } else {
                                    showLinkAccountDialog();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showTicketsOrRefresh();
                            }
                        }
                );
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment rather than to the
     * activity.
     */
    private void showLinkAccountDialog() {
        LinkDialogFragment dialog = (LinkDialogFragment) LinkDialogFragment.newInstance();
        dialog.show(getChildFragmentManager().beginTransaction(), "onLinkAccount");
    }

    /**
     * Fetches when the list is empty, the cache is flagged expired, or the data is older than now
     * minus the configured cache duration; otherwise it only marks the status as updated. Example:
     * with a 15 minute duration at 12:00, data from 11:40 is before the 11:45 limit and is fetched
     * again, while data from 11:50 is just shown.
     */
    private void showTicketsOrRefresh() {

        Calendar now = DateUtils.now();
        Calendar staleTime = Calendar.getInstance();
        staleTime.setTimeInMillis(now.getTimeInMillis() - ClockUtils.getCacheDurationMillis(getContext()));

        boolean expired = ClockUtils.isCacheExpired();

        if (tickets.size() == 0 || expired || lastUpdated.before(staleTime)) {
            // Passing the expired flag lets the request ask the server for a refresh.
            fetchTickets(expired);
        } else {
            refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, lastUpdated, handler);
        }
    }

    /**
     * Fetches the account link URL off the main thread, opens it in the embedded web view as a
     * tier numbered 0 with the localized title, and then backs out of this screen.
     */
    @Override
    public void onConfirm() {
        subscription = ticketRepository.getAccountLinkUrl(teamModel.clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String accountUrl) throws Exception {
                                // open account link activity

                                Tier tier = new Tier.Builder()
                                        .tier(String.valueOf(0))
                                        .build(LocalizedStrings.get("account_link_title"), accountUrl);

                                Intent intent =
                                        EmbeddedWebViewActivity.newIntentForEvent(getActivity(), tier, ballpark, null, null);
                                startActivity(intent);
                                getActivity().onBackPressed();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }
                );
    }

    /**
     * Fills the event, ballpark, mode, team model, failed ids, preselected id and scan-view flag
     * from a bundle. The ballpark comes, in order, from the bundle, the event's home team, the
     * event's venue, and last the favorite venue when the favorite team is the home team. The team
     * model comes from the ballpark's team, or from the home team when no ballpark was found.
     */
    private void restoreFromBundle(Bundle bundle) {
        if (bundle != null) {
            ballpark = (Ballpark) bundle.get("extras_ballpark");
            event = (Event) bundle.get("extras_event_summary");
            if (ballpark == null) {
                ballpark = getBallparkDb().getBallparkByTeamId(event.getHomeTeamId());
            }

            multiSelectMode = bundle.getBoolean(MULTI_SELECT_MODE, false);
            // The callback hears about the mode only if it is already set; in multi-select the
            // count starts at 0 and the forward menu is hidden.
            if (callback != null) {
                if (multiSelectMode) {
                    callback.onSelectionCountChanged(0);
                    callback.hideForwardMenu();
                } else if (bundle.getBoolean(RESET_TITLE)) {
                    callback.resetTitle();
                } else {
                    callback.showForwardMenu();
                }
            }

            // fall back to the ballpark of the event's venue
            if (ballpark == null && event != null && event.getVenueId() != null) {
                ballpark = getBallparkDb().getBallparkByVenueId(event.getVenueId());
            }
            if (ballpark == null && AppVersionUtils.getFavoriteTeamId(getContext()).equals(event.getHomeTeamId())) {
                // use the configured custom venue when it belongs to the home team
                String venueId = AppVersionUtils.getFavoriteVenueId(getContext());
                ballpark = getBallparkDb().getBallparkByVenueId(venueId);
            }

            if (ballpark != null) {
                teamModel = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
            } else {
                teamModel = getTeamModelHelper().getTeamModelByTeamId(event.getHomeTeamId());
            }
            // Failed ids are replaced only when the bundle has them; otherwise the earlier set
            // stays.
            ArrayList<String> failedIds = bundle.getStringArrayList(FAILED_TICKETS);
            if (failedIds != null) {
                failedTicketIds = new LinkedHashSet<>();
                failedTicketIds.addAll(failedIds);
            }
            selectedTicketId = bundle.getString(SELECTED_TICKET_ID);
            fromTicketScanView = bundle.getBoolean(FROM_TICKET_SCAN_VIEW);
        }
    }


    @Override
    public void onDestroy() {
        // Disposing stops the link-status or link-URL consumers from running after the fragment is
        // gone, and the pending request is cancelled for the same reason.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (callback != null) {
            callback.hideForwardMenu();
        }
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Cancels any earlier request and hides the spinner. Without a network it shows the error view
     * when nothing is loaded, or else keeps the list. Otherwise it marks the status as refreshing
     * and sends the ticket list request with the identity, team and event ids.
     */
    private void fetchTickets(boolean isCacheDataExpired) {

        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
        hideRefreshing();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (tickets.size() == 0) {
                showError();
            } else {
                showList();
            }
            return;
        }
        refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.REFRESHING, null, handler);

        try {
            final DataRequest request = RequestFactory.create("ticket_list_for_event");
            Map<String, String> headers = new HashMap<>();
            headers.put("X-MLBAM-BO-API-KEY", TicketsConfig.getInstance().getApiKey());
            // The casts on null choose between overloaded getSession and getIdentity methods.
            headers.put("X-MLBAM-FPRT",
                    SessionManager.getInstance().getSession((AccountSession) null).getFingerprint());
            IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentity((AccountInfo) null);
            request.setHeaders(headers);
            request.addParameter("guid", identityInfo.getGuid());
            request.addParameter("teamID", ballpark.getTeamId());
            request.addParameter("eventID", event.getGamePk());
            // True when the data is expired and refresh on expiry is enabled, or whenever always
            // refresh is enabled.
            request.addParameter("refresh", String.valueOf(
                    (isCacheDataExpired && AppVersionUtils.isRefreshOnExpiryEnabled(getActivity()))
                            || AppVersionUtils.isAlwaysRefreshEnabled(getActivity())));
            request.setCallback(requestCallback)
                    .execute();
            // Kept after execute so later fetches, multi-select and onDestroy can cancel the
            // request.
            refreshFuture = request.getFuture();
        } catch (Exception e) {
            Logger.error(TAG, "error fetching data", e);
        }
    }

    /**
     * Writes the mode and a copy of the selected ids into the arguments bundle, which onResume
     * reads back.
     */
    @Override
    public void onPause() {
        getArguments().putBoolean(MULTI_SELECT_MODE, multiSelectMode);
        if (selectedTicketIds != null) {
            ArrayList<String> ids = new ArrayList<>(selectedTicketIds.size());
            ids.addAll(selectedTicketIds);
            getArguments().putStringArrayList(SELECTED_TICKET_IDS, ids);
        }
        super.onPause();
    }

    /**
     * Pull to refresh always passes the expired flag, so the server may be asked for a refresh.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            fetchTickets(true);
        }
    };

    /**
     * The error view's retry button fetches exactly as pull to refresh does.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fetchTickets(true);
        }
    };

    /**
     * Handles ticket clicks from the adapter.
     */
    TicketClickListener ticketClickListener = new TicketClickListener() {

        // In multi-select a tap toggles a forwardable, unscanned ticket in the selection, updates
        // the count and redraws the current adapter without rebuilding it; any other ticket raises
        // an error dialog. Outside that mode it opens the ticket scan through the host with
        // request code 1002.
        @Override
        public void onTicketClicked(Event event, Ticket ticket) {
            if (multiSelectMode) {
                // only forwardable, unscanned tickets can be selected
                if (ticket.isForwardable() && !ticket.isScanned()) {
                    String ticketId = ticket.getTicketId();
                    if (selectedTicketIds.contains(ticketId)) {
                        selectedTicketIds.remove(ticketId);
                    } else {
                        selectedTicketIds.add(ticketId);
                    }
                    callback.onSelectionCountChanged(selectedTicketIds.size());
                    refreshAdapter(false);
                } else {
                    AlertDialogHelper.make(getActivity(),
                            "Ticket is not forwardable", AlertStrings.ERROR).show();
                }
            } else {
                getTicketListHost().showTicketScan(TicketListFragment.this, ballpark, event, ticket, 1002);
            }
        }
    };

    /**
     * Callback for the ticket list request
     */
    private ResponseCallback requestCallback =
            new ResponseCallback() {

                // Keeps the list when tickets are already loaded and shows the error view only
                // when none are, then marks both the status view and the adapter as failed.
                @Override
                public void onError(Exception ex, Map<?, ?> responseData) {
                    Logger.warn(TAG, ex.getMessage());
                    if (tickets.size() == 0) {
                        showError();
                    } else {
                        showList();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.REFRESH_ERROR, null, handler);
                            adapter.setRefreshFailed(true);
                        }
                    });
                }

                @Override
                public void onSuccess(Object data, Map<?, ?> responseData) {
                    Logger.debug(TAG, " Tickets Response Data... " + data.toString());
                    try {
                        BallparkLookup db = getBallparkDb();

                        // Clear out the cached tickets for this Event before storing the fresh ones.
                        db.clearTicketsForEvent(event.getGamePk());

                        // parse the tickets from the response
                        final List<Ticket> tickets = Ticket.getTicketListFromJSON((JSONObject) data);
                        db.saveTickets(tickets);

                        // delete cache for this event if response data empty
                        if (tickets == null || tickets.isEmpty()) {
                            db.deleteTicketCacheInfo(event.getGamePk());
                        }

                        // The rows shown are those read back from the database, not the parsed
                        // list.
                        final List<Ticket> ts = db.getTicketsForEvent(event.getGamePk());
                        CachedModel<String> repoTime = db
                                .getTicketCacheInfo(event.getGamePk());
                        final CachedModel manifestTime = repoTime;
                        // When the cache info was deleted or is absent, the current time is shown
                        // as the update time.
                        final Calendar updatedTime = repoTime != null ? repoTime.getLastUpdated() : Calendar.getInstance();

                        // A successful fetch clears the expired flag, so the next staleness check
                        // relies on the time limit alone.
                        if (ClockUtils.isCacheExpired()) {
                            ClockUtils.clearCacheExpired();
                        }

                        showTickets(ts, updatedTime, selectedTicketId);
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                refreshStatusView.setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, updatedTime, handler);
                            }
                        });
                    } catch (Exception e) {
                        Timber.e(e, "Exception occurred");
                        onError(e, responseData);
                    }
                }
            };

    /**
     * Returns tickets in list order rather than selection order and skips selected ids no longer
     * in the list; selectedTicketIds must not be null.
     */
    private ArrayList<Ticket> getSelectedTickets() {
        ArrayList<Ticket> selectedTickets = new ArrayList<>();
        for (Ticket ticket : tickets) {
            if (selectedTicketIds.contains(ticket.getTicketId())) {
                selectedTickets.add(ticket);
            }
        }
        return selectedTickets;
    }

    void openTransferOptions() {
        TransferTicketOptionsFragment.show(this);
    }

    /**
     * Posted so it runs after earlier posted updates. Shows the forward button, enables it only
     * when at least one ticket is selected and disables pull to refresh; a full reset builds a new
     * adapter, otherwise the current one just gets the new selection.
     */
    private void refreshAdapter(final boolean fullReset) {

        handler.post(new Runnable() {

            @Override
            public void run() {
                animateForwardButton(true);
                forwardButton.setEnabled(selectedTicketIds.size() > 0);
                swipeRefreshLayout.setEnabled(false);

                if (fullReset) {
                    adapter = new TicketDashboardAdapter(
                            getActivity(), ballpark, teamModel, getUsageTracker(),
                            getTeamModelHelper(), getEventDateTimeFormatter(), ntpClock);
                    adapter.setTicketClickListener(ticketClickListener);
                    recyclerView.setAdapter(adapter);
                }
                adapter.setSelectableTickets(event, tickets, selectedTicketIds, lastUpdated);
            }
        });
    }

    /**
     * Hides the spinner, shows the list and stores the marked tickets and time before drawing. In
     * multi-select it ensures a selection exists, adds the preselected id, updates the callback
     * and rebuilds the adapter; otherwise it posts the plain list to the adapter. The callback
     * must be set in multi-select mode.
     */
    private void showTickets(final List<Ticket> ticketList, Calendar updated, final String selectedId) {
        hideRefreshing();
        showList();
        this.tickets = markFailedTickets(ticketList);
        this.lastUpdated = updated;
        updateForwardableState(ticketList);
        if (multiSelectMode) {
            if (selectedTicketIds == null) {
                selectedTicketIds = new LinkedHashSet<>();
            }
            if (selectedId != null && !selectedId.isEmpty()) {
                selectedTicketIds.add(selectedId);
            }
            if (fromTicketScanView) {
                callback.showCloseIcon();
            }
            callback.onSelectionCountChanged(selectedTicketIds.size());
            refreshAdapter(true);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setTickets(event, tickets, lastUpdated);
                }
            });
        }
    }

    /**
     * Sets the failed flag in place on matching tickets and returns the same list; a null or empty
     * failed set leaves every ticket untouched.
     */
    private List<Ticket> markFailedTickets(List<Ticket> ticketList) {

        if (failedTicketIds != null && failedTicketIds.size() > 0) {
            for (Ticket ticket : ticketList) {
                if (failedTicketIds.contains(ticket.getTicketId())) {
                    ticket.setFailedMultiTicketForward(true);
                }
            }
        }

        return ticketList;
    }

    /**
     * Shows the forward menu when at least one ticket is forwardable and hides it otherwise,
     * including for a null or empty list; nothing happens while no callback is set.
     */
    private void updateForwardableState(List<Ticket> tickets) {
        boolean hasForwardable = false;

        if (tickets != null && !tickets.isEmpty()) {
            for (Ticket ticket : tickets) {
                if (ticket.isForwardable()) {
                    hasForwardable = true;
                    break;
                }
            }

            if (hasForwardable && callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.showForwardMenu();
                    }
                });
            }
        }

        if (!hasForwardable && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.hideForwardMenu();
                }
            });
        }
    }

    /**
     * Spinner changes are posted so they apply in order with the other posted view updates.
     */
    protected void showRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    protected void hideRefreshing() {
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

    private void showError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.GONE);
                errorButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Layout and view ids are protected, so a subclass can run this logic on another layout.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_ticket_list;
    }

    protected int getRecyclerViewId() {
        return R.id.recyclerview;
    }

    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh_layout;
    }

    /**
     * Until this is set, restoreFromBundle and updateForwardableState skip the callback, but
     * multi-select code calls it without a check, so it must be set before that mode is used.
     */
    public void setCallback(TicketListCallback callback) {
        this.callback = callback;
    }

    /**
     * Falls back to the arguments when onViewCreated has not yet set the event, and returns null
     * when no event was passed.
     */
    public Event getEvent() {
        if (this.event != null) {
            return this.event;
        } else {
            Bundle args = getArguments();
            return (args != null && args.containsKey("extras_event_summary"))
                    ? (Event) args.get("extras_event_summary") : null;
        }
    }

    /**
     * Fills the injected fields from a fragment component built on the application's component.
     */
    @Override
    protected void injectDaggerComponent() {
        DaggerFragmentComponent.builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Hands the selected tickets to the callback as a transfer to other recipients or a single
     * transfer, then records the count, recipient mode, event and team.
     */
    @Override
    public void onTransferOptionSelected(boolean multiRecipient) {
        ArrayList<Ticket> selectedTickets = getSelectedTickets();

        if (multiRecipient) {
            callback.onTransferTicketsViaOther(selectedTickets);
        } else {
            callback.onTransferTickets(selectedTickets);
        }

        if (selectedTickets != null) {
            getUsageTracker().trackTicketTransfer(
                    selectedTickets.size(), multiRecipient, event.getGamePk(), teamModel.teamCode);
        }
    }
}
