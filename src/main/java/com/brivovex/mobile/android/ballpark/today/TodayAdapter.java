/*
 * Drives the Today list as a RecyclerView with at most one row. The list is empty until
 * setTicketResponse is first called; then it has a single row whose view type depends on whether
 * the response holds any event summaries. With tickets, that row is a TodayEventListView given the
 * whole response and the lookup, formatting and clock helpers, from which it builds its own inner
 * rows. Otherwise it is a TodayNoTicketView wired to the callback. getTrackingState uses the same
 * hasTickets check, so the tracked state matches the view shown for the current response.
 */
package com.brivovex.mobile.android.ballpark.today;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.today.data.TicketResponse;
import com.brivovex.mobile.android.ballpark.today.view.TodayEventListView;
import com.brivovex.mobile.android.ballpark.today.view.TodayItemCallback;
import com.brivovex.mobile.android.ballpark.today.view.TodayNoTicketView;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * The Today screen's list: the day's ticketed events (a TodayEventListView), or, when the user
 * holds no ticket today, the no-ticket view with its buy-tickets and add-account actions. Empty
 * until the first ticket response is set.
 */
public class TodayAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Tracking states of the Today page. */
    public static final String STATE_TICKETS = "Tickets";
    public static final String STATE_NO_TICKETS = "No Tickets";

    /**
     * Only one of these is in use at a time, since the list has a single row.
     */
    private static final int TYPE_EVENTS = 0;
    private static final int TYPE_NO_TICKETS = 1;

    private final TodayItemCallback callback;
    private final BallparkLookup ballparkLookup;
    private final TeamModelHelper teamModelHelper;
    private final EventFormatter eventFormatter;
    private final NtpClock ntpClock;

    /**
     * Null until the first setTicketResponse; setting null later empties the list again.
     */
    private TicketResponse ticketResponse;

    public TodayAdapter(TodayItemCallback callback, BallparkLookup ballparkLookup, TeamModelHelper teamModelHelper,
                        EventFormatter eventFormatter, NtpClock ntpClock) {
        this.callback = callback;
        this.ballparkLookup = ballparkLookup;
        this.teamModelHelper = teamModelHelper;
        this.eventFormatter = eventFormatter;
        this.ntpClock = ntpClock;
    }

    public void setTicketResponse(TicketResponse ticketResponse) {
        this.ticketResponse = ticketResponse;
        // Rebinds the single row. If the new response flips hasTickets, the view type changes and
        // RecyclerView creates the other view.
        notifyDataSetChanged();
    }

    /** What the page shows, for tracking: STATE_TICKETS or STATE_NO_TICKETS. */
    public String getTrackingState() {
        return hasTickets() ? STATE_TICKETS : STATE_NO_TICKETS;
    }

    /**
     * Counts as having tickets only when the response exists, passes isNotNull and has at least
     * one event summary. For example, a response with zero summaries gives the no-ticket view and
     * the "No Tickets" state.
     */
    private boolean hasTickets() {
        return ticketResponse != null && ticketResponse.isNotNull() && ticketResponse.getEventSummaries() != null
                && !ticketResponse.getEventSummaries().isEmpty();
    }

    @Override
    public int getItemCount() {
        // Any response, even one without tickets, gives one row, because the no-ticket view is
        // itself the content.
        return ticketResponse == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return hasTickets() ? TYPE_EVENTS : TYPE_NO_TICKETS;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These views are created in code rather than inflated, so they get layout params here:
        // they fill the list's width and wrap their height.
        android.view.View view = viewType == TYPE_EVENTS
                ? new TodayEventListView(parent.getContext())
                : new TodayNoTicketView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A plain BaseViewHolder is enough, because binding goes through the view itself.
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Tests the view's class rather than the view type. The cast in the else branch holds
        // because onCreateViewHolder makes only these two view classes.
        if (holder.itemView instanceof TodayEventListView) {
            ((TodayEventListView) holder.itemView).setData(ticketResponse, callback, ballparkLookup,
                    teamModelHelper, eventFormatter, ntpClock);
        } else {
            ((TodayNoTicketView) holder.itemView).populate(callback);
        }
    }
}
