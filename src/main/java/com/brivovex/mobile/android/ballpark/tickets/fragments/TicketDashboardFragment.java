/*
 * Hosts the ticket dashboard tab: a RecyclerView of dashboard rows, a pull-to-refresh layout and a
 * refresh status view, all driven by an injected TicketDashboardPresenter that calls back through
 * the TicketDashboardView methods. onCreate passes the ballpark id from the arguments to the
 * presenter, onCreateView finds the views, and initialize then builds the adapter and wires each
 * row action to the presenter through small listener objects. Fetch results come back through
 * prepareToFetchSummaries and the onFetchSummary callbacks, which update the adapter, the refresh
 * status and an errorQueue of banner views keyed by ErrorKind, so each kind appears at most once.
 * Navigation requests become intents built by the host activity, which must implement
 * TicketDashboardCallback.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.fragments.BallparkTabFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.PendingReceivedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketDashboard;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ErrorHolder;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;
import com.brivovex.mobile.android.ballpark.tickets.adapters.TicketDashboardAdapter;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketDashboardView;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.actions.ZenroLixListener;
import com.brivovex.mobile.android.ballpark.tickets.di.component.TicketComponent;
import com.brivovex.mobile.android.ballpark.tickets.di.module.TicketModule;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BottomNavigationScrollListener;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.Calendar;

import javax.inject.Inject;

public class TicketDashboardFragment extends BallparkTabFragment implements TicketDashboardView {

    private static final String TAG = TicketDashboardFragment.class.getSimpleName();

    /**
     * The same request code is used for every screen started for a result, so results cannot be
     * told apart by request code alone.
     */
    private static final int REQUEST_CODE = 1000;

    @Inject
    TicketDashboardPresenter presenter;

    @Inject
    NtpClock ntpFlowManager;

    TicketDashboardAdapter adapter;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    RefreshStatusView refreshStatusView;

    /**
     * Runs both the periodic refresh-status timer and the posted retrieving-ticket banner, and is
     * also passed to the refresh status view.
     */
    Handler handler = new Handler();
    private BottomNavigationScrollListener bottomNavigationScrollListener;

    private DashboardDialogsHelper dialogsHelper;

    /**
     * The ballpark id stored here under "ballparkId" is read back in onCreate, so fragments built
     * without this factory have no id to give the presenter.
     */
    public static TicketDashboardFragment newInstance(Ballpark ballpark) {
        Bundle args = new Bundle();
        args.putString("ballparkId", ballpark.getId());
        TicketDashboardFragment fragment = new TicketDashboardFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.onActivityCreated();
    }

    @Override
    public void handleReceivedTicketForwardPartialFailure(TicketForward ticketForward,
                                                          PendingReceivedTicket pendingTicket) {
        // The partial-failure dialog receives both the forward result and the pending ticket, so
        // it can report what did not transfer.
        dialogsHelper.showForwardPartialFailureDialog(getActivity(), ticketForward, pendingTicket);
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * TicketDashboardCallback, and getActivity is null once the fragment is detached.
     */
    TicketDashboardCallback getCallback() {
        return (TicketDashboardCallback) getActivity();
    }

    @Override
    public void errorRetrievingTicket(PendingReceivedTicket pendingReceivedTicket) {
        // The retrieving-ticket progress banner is removed first, so it does not stay on screen
        // behind the error dialog.
        clearQueue(ErrorKind.RETRIEVING_TICKET);
        dialogsHelper.showRetrieveTicketErrorDialog(getActivity(), pendingReceivedTicket);
    }

    @Override
    public void receivedTicketForwardSuccessfully(TicketForward ticketForward) {
        dialogsHelper.showForwardSuccessDialog(getActivity(), ticketForward);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String ballparkId = getArguments().getString("ballparkId");

        presenter.setBallparkId(ballparkId);

        // The dialogs helper keeps the presenter, so it needs the injected presenter to be in
        // place by this point.
        dialogsHelper = new DashboardDialogsHelper(presenter);

        // Only an active tab records the tab-entry analytics state on creation.
        if (getIsTabActive()) {
            trackStateTeamsTab();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the view fields that initialize and setRefreshStatus use later, so those must not
        // run before this method.
        View view = inflater.inflate(R.layout.fragment_ticket_dashboard, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshStatusView = (RefreshStatusView) view.findViewById(R.id.refreshStatusView);
        return view;
    }

    @Override
    public void initialize(Ballpark currentBallpark, TeamModel currentTeam, AnalyticsTracker2 tracker) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned inside the setAdapter call; every later use of adapter, such as
        // the timer and the fetch callbacks, assumes initialize has already run.
        recyclerView.setAdapter(adapter = new TicketDashboardAdapter(getActivity(), currentBallpark,
                currentTeam, tracker, getTeamModelHelper(), getEventDateTimeFormatter(), ntpFlowManager));
        adapter.setActionListener(new TicketActionListener(this.presenter));
        adapter.setRetryListener(new TicketRetryListener(this.presenter));
        adapter.setRefreshListener(new TicketRefreshListener(this.presenter));
        adapter.setErrorListener(new TicketErrorListener(this.presenter));
        adapter.setPurchaseListener(new TicketPurchaseListener(this.presenter));
        adapter.setForwardListener(new TicketForwardListener(this.presenter));
        // Both the forward listener and the forward action listener get their own
        // TicketForwardListener instance, each wrapping the same presenter.
        adapter.setForwardActionListener(new TicketForwardListener(this.presenter));
        adapter.setEventListener(new TicketEventListener(this.presenter));
        adapter.setAccountListener(new ZenroLixListener() {
            @Override
            public void onUnlinkAccount(ZenroLix account) {
            }

            @Override
            public void onLinkAccount() {
                presenter.openTicketAccounts();
            }
        });

        // Color.parseColor throws IllegalArgumentException if the presenter's team colour string
        // cannot be parsed.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(presenter.getTeamColor()));
        // A pull-to-refresh gesture goes through the same listener type as the adapter's refresh
        // row, so both paths reach the presenter the same way.
        swipeRefreshLayout.setOnRefreshListener(new TicketRefreshListener(this.presenter));
        presenter.bindActivity(getActivity());

        // The scroll listener that drives the bottom navigation is attached only when the host
        // activity implements BottomNavigationHost.
        if (getActivity() instanceof BottomNavigationScrollListener.BottomNavigationHost) {
            bottomNavigationScrollListener =
                    new BottomNavigationScrollListener((BottomNavigationScrollListener.BottomNavigationHost)getActivity());
            recyclerView.addOnScrollListener(bottomNavigationScrollListener);
        }
    }

    @Override
    public void openScanTicketScreen(Ballpark ballpark, Event event, Ticket ticket) {
        final Intent intent = getCallback().createScanTicketsIntent(ballpark, event, ticket);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public void openUpcomingTicketedListScreen(Ballpark ballpark) {
        final Intent intent = getCallback().createUpcomingTicketedIntent(ballpark);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onVisible();
        // Starts the self-repeating updateUpdated timer with a delay of 10001 ms; onPause removes
        // it, so each resume starts exactly one chain.
        handler.postDelayed(updateUpdated, 10001);
    }

    @Override
    public void onPause() {
        super.onPause();
        // removeCallbacks drops every pending post of updateUpdated, which stops the chain the
        // runnable keeps re-posting.
        handler.removeCallbacks(updateUpdated);
    }

    @Override
    public void retrievingTicketNotification() {
        // The banner is built inside a posted Runnable, so it runs on the handler's looper and not
        // directly in the caller's stack.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips building the banner when a RETRIEVING_TICKET entry is already queued or
                // shown, so repeated notifications add only one.
                if (!isEnquedOrDisplayed(ErrorKind.RETRIEVING_TICKET)) {
                    ErrorHolder errorHolder = createError(
                            new SpannableStringBuilder("Retrieving your forwarded ticket..."),
                            ErrorKind.RETRIEVING_TICKET,
                            null,
                            presenter.getErrorColor(),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the banner dismisses it; the entry is also cleared by
                            // errorRetrievingTicket and by clearQueue().
                            dismiss(true);
                        }
                    }
                    );

                    // Shows the progress indicator, because this banner reports ongoing work
                    // rather than a failure.
                    errorHolder.showProgress();

                    errorQueue.put(ErrorKind.RETRIEVING_TICKET, errorHolder.itemView);
                    updateErrorQueueDisplay();
                }
            }
        });
    }

    ErrorHolder getNoInternetErrorHolder() {
        ErrorHolder errorHolder = createError(
                new SpannableStringBuilder(LocalizedStrings.get("ticket_dashboard_try_again_error_message")),
                ErrorKind.NO_INTERNET,
                LocalizedStrings.get("ticket_dashboard_try_again_error_button"),
                presenter.getErrorColor(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry asks the presenter to fetch summaries again with false as its
                        // argument.
                        presenter.fetchSummaries(false);
                    }
                }
        );
        return errorHolder;
    }

    boolean shouldNotAttemptToDisplayNoInternetError() {
        return isEnquedOrDisplayed(ErrorKind.NO_INTERNET);
    }

    void noInternetError() {
        // Dedupes on the NO_INTERNET key, so the presenter hears onNoInternetError only when the
        // banner is newly added.
        if(!shouldNotAttemptToDisplayNoInternetError()) {
            ErrorHolder noInternetErrorHolder = getNoInternetErrorHolder();
            errorQueue.put(ErrorKind.NO_INTERNET, noInternetErrorHolder.itemView);
            presenter.onNoInternetError();
            updateErrorQueueDisplay();
        }
    }

    private void checkForErrors() {
        // Removes both loading banners once data is on screen, whether fresh or cached.
        clearQueue(ErrorKind.LOADING_TICKETS);
        clearQueue(ErrorKind.LOADING_TICKETS_FAILED);
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the fragment's own onStop runs.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "destorying ticket dashboard fragment");
    }

    // Re-binds the refresh status row roughly every ten seconds.
    Runnable updateUpdated = new Runnable() {
        @Override
        public void run() {
            // A negative position means the adapter has no refresh status row at present, so
            // nothing is rebound.
            int position = adapter.getRefreshStatusPosition();
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
            // Re-posts itself with the same 10001 ms delay, making this a repeating loop until
            // onPause removes it.
            handler.postDelayed(this, 10001);
        }
    };

    @Override
    public void setRefreshStatus(RefreshStatusView.RefreshState refreshState, Calendar lastUpdated) {
        refreshStatusView.setRefreshStatus(refreshState, lastUpdated, handler);
    }

    @Override
    public boolean prepareToFetchSummaries(CachedModel<TicketDashboard> cachedDashboard) {
        // Ends any pull-to-refresh spinner first; the fetch that follows reports its progress
        // through the refresh status instead.
        swipeRefreshLayout.setRefreshing(false);
        boolean proceed = true;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Proceeds only with an active network that is both connected and available; with no
        // active network getActiveNetworkInfo returns null and the fetch is skipped.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            proceed = true;
        } else {
            noInternetError();
            proceed = false;
            // Cached data is already visible, so the loading banners are cleared even though this
            // fetch will not run.
            if (cachedDashboard != null) {
                checkForErrors();
            }
        }
        return proceed;
    }

    @Override
    public void onFetchSummaryFailed(CachedModel<TicketDashboard> cachedDashboard) {
        // Callbacks can arrive after the fragment is detached; returning here avoids touching the
        // views and the activity.
        if(!isAdded()) {
            Logger.warn(TAG, "Prevented crasher from callback after fragment detached.");
            return;
        }
        // The failed-refresh flag is set only when cached data exists; without a cache only the
        // status view shows the error.
        if (cachedDashboard != null) {
            adapter.setRefreshFailed(true);
        }
        // Null is passed as the time because a failed refresh has no new update time.
        setRefreshStatus(RefreshStatusView.RefreshState.REFRESH_ERROR, null);
    }

    @Override
    public void onFetchSummarySuccess(CachedModel<TicketDashboard> result, Ballpark ballpark) {
        if(!isAdded()) {
            Logger.info(TAG, "Prevented crasher from callback after fragment detached.");
            return;
        }
        // Notify the host when the has-tickets state changes
        if ((adapter.getDashboard() != null && adapter.getDashboard().getResult().hasTickets() !=
                result.getResult().hasTickets())) {
            getCallback().updateTicketIndicator(result.getResult().hasTickets());
        }
        adapter.setDashboard(result, ballpark);
        // A successful fetch proves the connection is back, so any no-internet banner is removed.
        clearQueue(ErrorKind.NO_INTERNET);
        setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, result.getLastUpdated());
        checkForErrors();
    }

    @Override
    public void openWebView(String url, String title, Ballpark ballpark) {
        final Intent intent = getCallback().createEmbeddedWebIntent(ballpark, url, title);
        startActivity(intent);
    }

    @Override
    public void openWebView(String url, Tier tierKey, Ballpark ballpark) {
        // Unlike the url-and-title overload, this tier page is started for a result.
        final Intent intent = getCallback().createTierWebIntent(url, tierKey, ballpark);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public boolean hasGamePkBeenShown(TeamModel teamModel, EventSummary eventSummary) {
        return super.hasGamePkBeenShown(teamModel, eventSummary);
    }

    @Override
    public void addGamePkNotification(String teamColorHex, String description,
                                      final Ballpark ballpark, final Event event) {
        // Gives way to a queued NEARBY_BALLPARKS banner, and adds nothing when SessionUtils
        // reports an active session.
        if (errorQueue.containsKey(ErrorKind.NEARBY_BALLPARKS)) {
            return;
        }

        if (SessionUtils.getActiveSession() != null) {
            return;
        }
        // The first argument is used as the bold heading text of the banner, not as a colour; the
        // description follows on a new line.
        SpannableStringBuilder content = new SpannableStringBuilder(teamColorHex);
        content.setSpan(new CustomTypefaceSpan(getActivity(), "Roboto-Bold.ttf"), 0, content
                .length(), 0);
        content.append("\n").append(description);

        ErrorHolder errorHolder = createError(content, ErrorKind.TICKETS_FOR_TODAY,
                "VIEW TICKETS", getResources().getColor(R.color.splash_toolbar_background_color), new
                        View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCallback().openTicketList(ballpark, event);
                    }
                });

        // The entry is queued under TICKETS_FOR_TODAY, replacing any earlier one of the same kind.
        errorQueue.put(ErrorKind.TICKETS_FOR_TODAY, errorHolder.itemView);

        // Records the event's gamePk in the seen set, so the same game is marked as already
        // notified.
        GAME_PK_NOTIFICATIONS_SEEN.add(event.getGamePk());
    }

    @Override
    public synchronized void updateErrorQueueDisplay() {
        // Adds synchronized around the parent's display update, because both posted runnables and
        // direct callbacks call it.
        super.updateErrorQueueDisplay();
    }

    @Override
    public void openTicketsScreen(Ballpark ballpark, Event event) {
        getCallback().openTicketList(ballpark, event);
    }

    @Override
    public void openTicketsScreen(Ballpark ballpark, Event event, boolean backToPreviousOnTicketAction) {
        getCallback().openTicketListWithFlag(ballpark, event, backToPreviousOnTicketAction);
    }

    @Override
    public void openBuyTicketsScreen(Ballpark ballpark, Event event) {
        getCallback().onBuyTicketsClicked(ballpark, event);
    }

    public void openEventScreen(Ballpark ballpark, TicketScheduleEvent event) {
        getCallback().openScheduleEvent(ballpark, event);
    }

    @Override
    public void openEventScreen(Ballpark ballpark, String gamePk) {
        getCallback().openEventById(ballpark, gamePk);
    }

    @Override
    public void openUpcomingTicketsScreen(Ballpark ballpark) {
        final Intent intent = getCallback().createUpcomingTicketsIntent(ballpark);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void openReceivedTicketsScreen(String notificationMessage) {
        final Intent intent = getCallback().createReceivedTransfersIntent(notificationMessage);
        startActivity(intent);
    }

    @Override
    public void openSentTicketsScreen(String notificationMessage) {
        final Intent intent = getCallback().createSentTransfersIntent(notificationMessage);
        startActivity(intent);
    }

    @Override
    public void openTicketAccountsScreen(Ballpark ballpark) {
        final Intent intent = getCallback().createAccountsIntent(ballpark);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public boolean onTicketDashboardLoaded(CachedModel<TicketDashboard> result, Ballpark ballpark) {
        // Returns true when the adapter has at least one row after taking the loaded dashboard,
        // false when it is empty.
        adapter.setDashboard(result, ballpark);

        if (adapter.getItemCount() != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips the call when no presenter has been injected yet; onResume also
        // calls onVisible, so the presenter can hear it twice.
        if (isVisibleToUser && presenter != null) {
            presenter.onVisible();
        }
    }

    /**
     * Tracks entry into the teams tab.
     */
    @Override
    public void trackStateTeamsTab() {
        if (this.presenter != null) {
            this.presenter.trackState();
        }
    }


    @Override
    protected void injectDaggerComponent() {
        // Builds a TicketComponent from the application's component and a TicketModule wrapping
        // this fragment, then fills the @Inject fields presenter and ntpFlowManager.
        TicketComponent.builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .ticketModule(new TicketModule(TicketDashboardFragment.this))
                .build()
                .inject(TicketDashboardFragment.this);
    }

    @Override
    public void clearQueue() {
        // This no-argument override clears only the RETRIEVING_TICKET entry, leaving every other
        // banner in the queue.
        clearQueue(ErrorKind.RETRIEVING_TICKET);
    }
}
