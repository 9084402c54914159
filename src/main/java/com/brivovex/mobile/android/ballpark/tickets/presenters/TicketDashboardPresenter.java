/*
 * Drives the ticket dashboard. setBallparkId resolves the ballpark and its team; onStart shows any
 * dashboard kept for that ballpark; onVisible decides whether to fetch; and fetchSummaries asks
 * BoxOfficeService for the user's ticket summaries from today to the end of the gameday range.
 * Results arrive on the main thread, replace the kept dashboard in a map shared by every instance,
 * reach the view, and raise banners for today's ticketed games. setBallparkId must come first,
 * since the later calls read the ballpark or team it resolves.
 */
package com.brivovex.mobile.android.ballpark.tickets.presenters;

import android.app.Activity;
import android.content.Context;

import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.gameday.GamedayDateRange;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketDashboard;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketDashboardView;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The ticket dashboard tab's presenter: the ballpark's team, the dashboard last loaded for it (kept
 * for the run, by ballpark), and its refresh from the box office's ticket summaries (the user's
 * upcoming events with their tickets and linked accounts). Rows tapped on the dashboard open the
 * event's tickets, its purchase or its event screen.
 */
public class TicketDashboardPresenter {

    /**
     * Static, so a dashboard loaded by one presenter is shown by the next one for the same
     * ballpark id. Entries are only replaced, never removed.
     */
    private static final Map<String, CachedModel<TicketDashboard>> DASHBOARDS = new HashMap<>();

    private final TicketDashboardView view;
    private final TeamModelHelper teamModelHelper;
    private final BoxOfficeService boxOfficeService;

    /**
     * Starts as the constructor's context and is replaced by bindActivity.
     */
    private Context context;
    private Ballpark ballpark;
    private TeamModel teamModel;
    private Disposable fetchDisposable;

    public TicketDashboardPresenter(TicketDashboardView view, Context context, TeamModelHelper teamModelHelper,
                                    BoxOfficeService boxOfficeService) {
        this.view = view;
        this.context = context;
        this.teamModelHelper = teamModelHelper;
        this.boxOfficeService = boxOfficeService;
    }

    public void setBallparkId(String ballparkId) {
        ballpark = BallparkLookup.getInstance().getBallpark(ballparkId);
        // An unknown ballpark id leaves both ballpark and teamModel null. That makes
        // fetchSummaries return at once, and the colour getters fall back to black.
        teamModel = ballpark != null ? teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId()) : null;
    }

    public void bindActivity(Activity activity) {
        this.context = activity;
    }

    public void onActivityCreated() {
        view.initialize(ballpark, teamModel, AnalyticsTracker2.getInstance());
    }

    /** Shows the dashboard kept for this ballpark while a refresh may run. */
    public void onStart() {
        CachedModel<TicketDashboard> cached = getCachedDashboard();
        if (cached != null) {
            view.onTicketDashboardLoaded(cached, ballpark);
            view.setRefreshStatus(RefreshStatusView.RefreshState.UPDATED, cached.getLastUpdated());
        }
    }

    /** Refreshes when nothing is kept, the kept dashboard is older than the refresh interval, or a refresh is forced. */
    public void onVisible() {
        CachedModel<TicketDashboard> cached = getCachedDashboard();
        Calendar threshold = Calendar.getInstance();
        // Example: with a refresh interval of 300000 ms and now at 12:10, the threshold is 12:05.
        // A dashboard last updated at 12:02 is before it and triggers a fetch; one from 12:07 does
        // not.
        threshold.setTimeInMillis(DateUtils.getNow().getTimeInMillis() - ClockUtils.getRefreshIntervalMillis(context));
        if (cached == null || cached.getLastUpdated() == null || cached.getLastUpdated().before(threshold)
                || ClockUtils.isForceRefreshPending()) {
            fetchSummaries(false);
        }
    }

    public void onStop() {
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            // Stops a running fetch so its callbacks no longer reach the view; the kept dashboard
            // is left as it is.
            fetchDisposable.dispose();
        }
    }

    private CachedModel<TicketDashboard> getCachedDashboard() {
        return ballpark != null ? DASHBOARDS.get(ballpark.getId()) : null;
    }

    public void fetchSummaries(boolean ignoreErrors) {
        final CachedModel<TicketDashboard> cached = getCachedDashboard();
        // The view can refuse the fetch through prepareToFetchSummaries, in which case nothing
        // changes.
        if (ballpark == null || !view.prepareToFetchSummaries(cached)) {
            return;
        }
        view.setRefreshStatus(RefreshStatusView.RefreshState.REFRESHING, cached != null ? cached.getLastUpdated() : null);
        // Disposing any earlier fetch first means only the newest request can deliver its result.
        onStop();
        // Locale.US keeps the yyyy-MM-dd request dates in ASCII digits whatever the device locale.
        SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fetchDisposable = boxOfficeService.getTicketSummariesFlowable(
                TicketsConfig.getInstance().getClientId(),
                SessionManager.getInstance().getSession((AccountSession) null).getToken(),
                EventRequestBuilder.getInstance().build((AccountInfo) null).getUserId(),
                ballpark.getTeamId(),
                requestFormat.format(DateUtils.getNow().getTime()),
                requestFormat.format(new GamedayDateRange().getEndDate().getTime()),
                "",
                String.valueOf(ignoreErrors))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject response) throws Exception {
                        CachedModel<TicketDashboard> result =
                                new CachedModel<>(new TicketDashboard(response), Calendar.getInstance());
                        // The result is stored under the ballpark id before the view sees it, so a
                        // later onStart or a failed refresh can fall back to it.
                        DASHBOARDS.put(ballpark.getId(), result);
                        // A successful fetch satisfies a pending forced refresh, so onVisible
                        // stops forcing fetches.
                        if (ClockUtils.isForceRefreshPending()) {
                            ClockUtils.clearForceRefresh();
                        }
                        view.onFetchSummarySuccess(result, ballpark);
                        notifyTodaysTickets(result.getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view gets the kept dashboard, which is null if none was
                        // ever loaded for this ballpark.
                        view.onFetchSummaryFailed(getCachedDashboard());
                    }
                });
    }

    /** A banner for each game of today the user holds tickets for, once per game. */
    private void notifyTodaysTickets(TicketDashboard dashboard) {
        // Without summaries or a team, no banner is raised and updateErrorQueueDisplay is skipped
        // too.
        if (dashboard.getEventSummaries() == null || teamModel == null) {
            return;
        }
        Calendar today = DateUtils.getNow();
        for (EventSummary summary : dashboard.getEventSummaries()) {
            Event event = summary.getEvent();
            if (summary.getTicketCount() <= 0 || event == null || event.getDateTime() == null
                    || view.hasGamePkBeenShown(teamModel, summary)) {
                continue;
            }
            Calendar date = event.getDateTime();
            // An event counts as today when both calendars report the same year and day of year,
            // each read in its own time zone.
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                view.addGamePkNotification(teamModel.teamName, event.getVenueName(), ballpark, event);
            }
        }
        // Refreshes the banner queue once after the loop, whether or not a banner was added.
        view.updateErrorQueueDisplay();
    }

    public void onNoInternetError() {
        CachedModel<TicketDashboard> cached = getCachedDashboard();
        view.setRefreshStatus(RefreshStatusView.RefreshState.REFRESH_ERROR, cached != null ? cached.getLastUpdated() : null);
    }

    /** A tapped event: its tickets when the user holds some, else its purchase at home, else its event screen. */
    public void onEventClicked(EventSummary summary) {
        Event event = summary.getEvent();
        if (event == null) {
            return;
        }
        // Example: a summary with 2 tickets opens the tickets. One with 0 tickets at a game whose
        // home team is the ballpark's team opens the purchase. One with 0 tickets at an away game
        // opens the event screen by gamePk.
        if (summary.getTicketCount() > 0) {
            view.openTicketsScreen(ballpark, event);
        } else if (ballpark != null && ballpark.getTeamId() != null && ballpark.getTeamId().equals(event.getHomeTeamId())) {
            view.openBuyTicketsScreen(ballpark, event);
        } else {
            view.openEventScreen(ballpark, event.getGamePk());
        }
    }

    public void openTicketAccounts() {
        view.openTicketAccountsScreen(ballpark);
    }

    public void openUpcomingTickets() {
        view.openUpcomingTicketsScreen(ballpark);
    }

    /** The received transfers screen, at the forward's event. */
    public void openReceivedTickets(TicketForward ticketForward) {
        view.openReceivedTicketsScreen(ticketForward != null && ticketForward.getEvent() != null
                ? ticketForward.getEvent().getGamePk() : null);
    }

    /** The sent transfers screen, at the forward's event. */
    public void openSentTickets(TicketForward ticketForward) {
        view.openSentTicketsScreen(ticketForward != null && ticketForward.getEvent() != null
                ? ticketForward.getEvent().getGamePk() : null);
    }

    public String getTeamColor() {
        // Without a team the colour falls back to black: as a hex string here, and as an opaque
        // ARGB int in getErrorColor.
        return teamModel != null ? teamModel.colorCode : "#000000";
    }

    public int getErrorColor() {
        return teamModel != null ? teamModel.backgroundColor : 0xff000000;
    }

    public void trackState() {
        // A null team code is sent when no team was resolved.
        AnalyticsTracker2.getInstance().trackEvent(teamModel != null ? teamModel.teamCode : null, false, "Tickets : Dashboard");
    }
}
