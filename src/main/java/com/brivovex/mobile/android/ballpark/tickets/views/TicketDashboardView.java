/*
 * Declares what the dashboard presenter asks of its screen. It sets the screen up with the current
 * ballpark, team and tracker, and reports the refresh state with its last-updated time. It hands
 * over dashboard summaries, wrapped in CachedModel, as they load or fail, and reports how
 * receiving a forwarded ticket turned out. The remaining calls keep a queue of errors and
 * notifications and open the other ticket screens.
 */
package com.brivovex.mobile.android.ballpark.tickets.views;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.PendingReceivedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketDashboard;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.views.RefreshStatusView;

import java.util.Calendar;

/**
 * The ticket dashboard tab as its presenter drives it (TicketDashboardFragment): the dashboard's
 * list and refresh state, its banners, and the screens it opens.
 */
public interface TicketDashboardView {

    void initialize(Ballpark currentBallpark, TeamModel currentTeam, AnalyticsTracker2 tracker);

    /**
     * A partial failure carries both the forward and the pending ticket. The full-success and
     * retrieval-error callbacks each take only one of them.
     */
    void handleReceivedTicketForwardPartialFailure(TicketForward ticketForward, PendingReceivedTicket pendingTicket);

    void errorRetrievingTicket(PendingReceivedTicket pendingReceivedTicket);

    void receivedTicketForwardSuccessfully(TicketForward ticketForward);

    void retrievingTicketNotification();

    void clearQueue();

    void setRefreshStatus(RefreshStatusView.RefreshState refreshState, Calendar lastUpdated);

    /**
     * All four dashboard callbacks get the dashboard inside a CachedModel. The two that return
     * boolean give the presenter an answer back, and onFetchSummarySuccess and
     * onTicketDashboardLoaded also get a Ballpark.
     */
    boolean prepareToFetchSummaries(CachedModel<TicketDashboard> cachedDashboard);

    void onFetchSummaryFailed(CachedModel<TicketDashboard> cachedDashboard);

    void onFetchSummarySuccess(CachedModel<TicketDashboard> result, Ballpark ballpark);

    boolean onTicketDashboardLoaded(CachedModel<TicketDashboard> result, Ballpark ballpark);

    boolean hasGamePkBeenShown(TeamModel teamModel, EventSummary eventSummary);

    /**
     * The team colour comes as a hex string, not a parsed colour int.
     */
    void addGamePkNotification(String teamColorHex, String description, Ballpark ballpark, Event event);

    void updateErrorQueueDisplay();

    void openScanTicketScreen(Ballpark ballpark, Event event, Ticket ticket);

    void openWebView(String url, String title, Ballpark ballpark);

    /**
     * The two openWebView overloads differ only in the second argument: a ready-made title string
     * or a Tier.
     */
    void openWebView(String url, Tier tierKey, Ballpark ballpark);

    void openTicketsScreen(Ballpark ballpark, Event event);

    /**
     * This overload adds the backToPreviousOnTicketAction flag; the two-argument form does not
     * take it.
     */
    void openTicketsScreen(Ballpark ballpark, Event event, boolean backToPreviousOnTicketAction);

    void openBuyTicketsScreen(Ballpark ballpark, Event event);

    void openEventScreen(Ballpark ballpark, String gamePk);

    void openUpcomingTicketsScreen(Ballpark ballpark);

    /**
     * Both sent and received screens take the text of the notification that led to them.
     */
    void openReceivedTicketsScreen(String notificationMessage);

    void openSentTicketsScreen(String notificationMessage);

    void openTicketAccountsScreen(Ballpark ballpark);
}
