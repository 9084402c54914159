/*
 * Keeps one mixed row list for the ticket screens and rebuilds it on each content call.
 * setCachedSummaries and setDashboard fill it with event summaries, setDashboard and setAccounts
 * add linked accounts plus a link sentinel, and setTickets or setSelectableTickets fill it with
 * one event's tickets. A refresh-failed flag prepends a single header item that is not stored in
 * the list, so every position after it is shifted by one. getItemViewType tells rows apart by
 * class and by identity with the sentinel, and onBindViewHolder dispatches on the holder class,
 * casting each row to the type its view type implies. Listeners are plain fields read at bind or
 * click time, except the account listener, which also decides whether account rows are added at
 * all.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummaries;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketAccounts;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketDashboard;
import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.tickets.actions.TicketActionListener;
import com.brivovex.mobile.android.ballpark.tickets.actions.ZenroLixListener;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ErrorHolder;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.EventClickListener;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.EventHolder;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ForwardListener;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.TicketClickListener;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.TicketHolder;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The rows of the ticket lists: an upcoming events list (event summaries, EventHolder), the ticket
 * dashboard's events (its summaries; one without tickets goes to the purchase listener when set) or
 * one event's tickets (TicketHolder), selectable for forwarding. After a failed refresh a retry row
 * (ErrorHolder) heads the list and runs the retry listener, else the refresh listener; the error
 * listener, when set, is told when that row is dismissed. Linked ticket accounts (the accounts
 * list, or the dashboard's accounts) are rows with an unlink action, followed by a row to link
 * another, both told to the account listener. The dashboard's action and forward listeners are kept
 * for the rows that would use them (the ticket buttons and forwarded tickets); no row of this
 * adapter shows those yet.
 */
public class TicketDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_REFRESH_FAILED only ever occurs at position 0, and TYPE_EVENT is the fallback for any
     * row that is not a ticket, an account or the link sentinel.
     */
    private static final int TYPE_REFRESH_FAILED = 0;
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_TICKET = 2;
    private static final int TYPE_ACCOUNT = 3;
    private static final int TYPE_LINK_ACCOUNT = 4;

    /** The link row of the accounts list. */
    private static final Object LINK_ACCOUNT_ROW = new Object();

    private final Ballpark ballpark;
    private final TeamModel teamModel;
    private TeamModelHelper teamModelHelper;
    private final EventFormatter eventFormatter;
    private final NtpClock ntpClock;

    /**
     * Holds EventSummary, Ticket or ZenroLix objects and the LINK_ACCOUNT_ROW sentinel, never the
     * error header; each content setter clears it before refilling.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Set only by setSelectableTickets (null after the other content setters) and passed unchanged
     * to every ticket row's holder.
     */
    private Event event;
    /**
     * Null means no ticket row is activated.
     */
    private Set<String> selectedTicketIds;
    /**
     * When true, one extra item sits at position 0; setDashboard, setAccounts, setCachedSummaries
     * and setSelectableTickets all reset it to false.
     */
    private boolean refreshFailed;

    private EventClickListener eventClickListener;
    private TicketClickListener ticketClickListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private View.OnClickListener retryListener;
    private ErrorHolder.DismissListener errorListener;
    private EventClickListener purchaseListener;
    private TicketActionListener actionListener;
    private ForwardListener forwardListener;
    private ForwardListener forwardActionListener;
    private ZenroLixListener accountListener;
    /**
     * Written only by setDashboard, so getDashboard keeps returning the last dashboard after other
     * content has replaced the rows.
     */
    private CachedModel<TicketDashboard> dashboard;

    /**
     * The helper given here is read by account rows at bind time and handed to event holders when
     * they are created; setAccounts can replace it.
     */
    public TicketDashboardAdapter(Context context, Ballpark ballpark, TeamModel teamModel,
                                  AnalyticsTracker2 tracker, TeamModelHelper teamModelHelper,
                                  EventFormatter eventFormatter, NtpClock ntpClock) {
        this.ballpark = ballpark;
        this.teamModel = teamModel;
        this.teamModelHelper = teamModelHelper;
        this.eventFormatter = eventFormatter;
        this.ntpClock = ntpClock;
    }

    public void setEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }

    public void setTicketClickListener(TicketClickListener listener) {
        this.ticketClickListener = listener;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Alias of setEventClickListener; both write the same field.
     */
    public void setEventListener(EventClickListener listener) {
        setEventClickListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    /**
     * On the error row's button the retry listener wins; the refresh listener is called only when
     * no retry listener is set, and with neither the tap does nothing.
     */
    public void setRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * Read at bind time: error rows bound while it is null get no dismiss action.
     */
    public void setErrorListener(ErrorHolder.DismissListener listener) {
        this.errorListener = listener;
    }

    /**
     * Gets clicks on event summaries whose ticket count is zero or less; while it is null, those
     * clicks go to the event click listener instead.
     */
    public void setPurchaseListener(EventClickListener listener) {
        this.purchaseListener = listener;
    }

    public void setActionListener(TicketActionListener listener) {
        this.actionListener = listener;
    }

    public void setForwardListener(ForwardListener listener) {
        this.forwardListener = listener;
    }

    public void setForwardActionListener(ForwardListener listener) {
        this.forwardActionListener = listener;
    }

    /**
     * addAccountRows checks this when setDashboard or setAccounts runs, so it must be set before
     * them; setting it later adds no rows until the next such call.
     */
    public void setAccountListener(ZenroLixListener listener) {
        this.accountListener = listener;
    }

    /** The ticket dashboard: one row per event summary. */
    public void setDashboard(CachedModel<TicketDashboard> dashboard, Ballpark ballpark) {
        // Replaces the whole content: the selection, the event and the error header are reset
        // along with the rows.
        rows.clear();
        this.dashboard = dashboard;
        event = null;
        selectedTicketIds = null;
        refreshFailed = false;
        // A null dashboard or result leaves the list empty; a null summary list still lets the
        // accounts be added.
        if (dashboard != null && dashboard.getResult() != null) {
            if (dashboard.getResult().getEventSummaries() != null) {
                rows.addAll(dashboard.getResult().getEventSummaries());
            }
            addAccountRows(dashboard.getResult().getAccounts());
        }
        notifyDataSetChanged();
    }

    /** The linked ticket accounts list; the teams name each account's team. */
    public void setAccounts(CachedModel<TicketAccounts> accounts, TeamModelHelper teamModelHelper) {
        rows.clear();
        // Replaced before the rows are rebuilt, so the rebound account rows look up teams with the
        // new helper.
        this.teamModelHelper = teamModelHelper;
        event = null;
        selectedTicketIds = null;
        refreshFailed = false;
        if (accounts != null && accounts.getResult() != null) {
            addAccountRows(accounts.getResult().getAccounts());
        }
        notifyDataSetChanged();
    }

    /** The accounts, then the link row (only with an account listener to act on them). */
    private void addAccountRows(List<ZenroLix> accounts) {
        // Example: with a listener and two accounts, three rows are added (both accounts, then the
        // sentinel); with a listener and an empty list, only the link row; with no listener or a
        // null list, nothing.
        if (accountListener == null || accounts == null) {
            return;
        }
        rows.addAll(accounts);
        rows.add(LINK_ACCOUNT_ROW);
    }

    public CachedModel<TicketDashboard> getDashboard() {
        return dashboard;
    }

    /** The position of the refresh status row; this adapter has none (-1). */
    public int getRefreshStatusPosition() {
        return -1;
    }

    /** The upcoming events list: one row per summary (none when there is no cache). */
    public void setCachedSummaries(CachedModel<EventSummaries> cachedSummaries) {
        rows.clear();
        event = null;
        selectedTicketIds = null;
        refreshFailed = false;
        if (cachedSummaries != null && cachedSummaries.getResult() != null) {
            rows.addAll(cachedSummaries.getResult().getEventSummaryList());
        }
        notifyDataSetChanged();
    }

    /** One event's tickets, opened by a click. */
    public void setTickets(Event event, List<Ticket> tickets, Calendar lastUpdated) {
        // Passes no selection, so no ticket row shows as activated.
        setSelectableTickets(event, tickets, null, lastUpdated);
    }

    /** One event's tickets; the rows whose ticket id is in selectedTicketIds show as selected. */
    public void setSelectableTickets(Event event, List<Ticket> tickets, Set<String> selectedTicketIds,
                                     Calendar lastUpdated) {
        rows.clear();
        this.event = event;
        this.selectedTicketIds = selectedTicketIds;
        this.refreshFailed = false;
        // A null ticket list gives an empty list rather than a failure.
        rows.addAll(tickets != null ? tickets : Collections.<Ticket>emptyList());
        notifyDataSetChanged();
    }

    public void setRefreshFailed(boolean refreshFailed) {
        // Notifies only on a real change, so repeating the same value causes no rebind.
        if (this.refreshFailed != refreshFailed) {
            this.refreshFailed = refreshFailed;
            notifyDataSetChanged();
        }
    }

    public void setRefreshError(boolean refreshError) {
        setRefreshFailed(refreshError);
    }

    private int headerCount() {
        return refreshFailed ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: with the flag set and three rows there are four items, and row i sits at
        // position i + 1.
        return headerCount() + rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_REFRESH_FAILED;
        }
        // Positions count the header and list indexes do not; subtracting it maps a position back
        // into rows.
        Object row = rows.get(position - headerCount());
        // The sentinel is compared by identity before the instanceof checks, since it is a bare
        // Object.
        if (row == LINK_ACCOUNT_ROW) {
            return TYPE_LINK_ACCOUNT;
        }
        if (row instanceof ZenroLix) {
            return TYPE_ACCOUNT;
        }
        // Any other row falls to TYPE_EVENT, where binding casts it to EventSummary.
        return row instanceof Ticket ? TYPE_TICKET : TYPE_EVENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_REFRESH_FAILED:
                return new ErrorHolder(inflater.inflate(R.layout.view_ticket_dashboard_error, parent, false));
            case TYPE_ACCOUNT:
            // Both kinds share one layout; AccountHolder.bind tells them apart by receiving null
            // for the sentinel.
            case TYPE_LINK_ACCOUNT:
                return new AccountHolder(inflater.inflate(R.layout.list_item_ticket_dashboard_account, parent, false));
            case TYPE_TICKET:
                return new TicketHolder(inflater.inflate(R.layout.list_item_ticket_dashboard_ticket, parent, false));
            default:
                // Event holders get the helper and formatter that are current when the holder is
                // created, and a recycled holder keeps those.
                return new EventHolder(inflater.inflate(R.layout.list_item_ticket_dashboard_event, parent, false),
                        teamModelHelper, eventFormatter);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching by holder class matches the view type because each view type creates exactly
        // one holder class.
        if (holder instanceof ErrorHolder) {
            ((ErrorHolder) holder).setErrorContent(
                    new SpannableStringBuilder(LocalizedStrings.get("ticket_dashboard_try_again_error_message")),
                    LocalizedStrings.get("ticket_dashboard_try_again_error_button"),
                    teamModel != null ? teamModel.backgroundColor : 0xff000000,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (retryListener != null) {
                                retryListener.onClick(v);
                            } else if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    });
            // Without an error listener no dismiss action is set, so only setRefreshFailed(false)
            // or another content setter hides the row.
            if (errorListener != null) {
                // Dismissing hides the row; the error listener is told.
                ((ErrorHolder) holder).setDismissAction("refresh_failed", new ErrorHolder.DismissListener() {
                    @Override
                    public void onDismiss(String dismissKey) {
                        // The header is removed and the adapter notified before the listener hears
                        // of it, so the listener already sees the list without the error row.
                        setRefreshFailed(false);
                        errorListener.onDismiss(dismissKey);
                    }
                });
            }
            return;
        }
        // The index counts within rows, without the header; it is what the ticket holder receives
        // and what the last-row check below uses.
        int index = position - headerCount();
        Object row = rows.get(index);
        if (holder instanceof AccountHolder) {
            ((AccountHolder) holder).bind(row == LINK_ACCOUNT_ROW ? null : (ZenroLix) row);
            return;
        }
        // Activation is set on every bind, so a recycled view never keeps a previous ticket's
        // selection.
        if (holder instanceof TicketHolder) {
            Ticket ticket = (Ticket) row;
            ((TicketHolder) holder).bind(ballpark, teamModel, event, ticket, false, ticketClickListener, index);
            holder.itemView.setActivated(selectedTicketIds != null
                    && selectedTicketIds.contains(ticket.getTicketId()));
        } else {
            // The cast holds because every row reaching here has TYPE_EVENT, which covers
            // everything not matched above.
            EventSummary summary = (EventSummary) row;
            Event summaryEvent = summary.getEvent();
            // Buying is shown only for home games with a ticket link.
            boolean purchasable = ntpClock != null && summaryEvent != null && ballpark != null
                    && ntpClock.isTLinkAvailable(summaryEvent.getHomeTeamId(), ballpark, summaryEvent.getGamePk(),
                    summaryEvent.getTLink());
            // Example: a summary with 0 tickets goes to the purchase listener when one is set,
            // else to the event click listener; one with 2 tickets always goes to the event click
            // listener. The bind's third argument is true only for the last list row, whether or
            // not the header is shown.
            EventClickListener listener = summary.getTicketCount() <= 0 && purchaseListener != null
                    ? purchaseListener : eventClickListener;
            ((EventHolder) holder).bind(summary, listener, index == rows.size() - 1, !purchasable);
        }
    }

    /** A linked account (its team and name, unlink) or, without one, the link row. */
    private class AccountHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView detail;
        private final TextView action;

        /**
         * The casts need account_title, account_detail and account_action in
         * list_item_ticket_dashboard_account to be TextViews.
         */
        AccountHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.account_title);
            detail = (TextView) itemView.findViewById(R.id.account_detail);
            action = (TextView) itemView.findViewById(R.id.account_action);
        }

        /**
         * Both branches set every view state they use, because one holder can be recycled between
         * the link row and an account row.
         */
        void bind(final ZenroLix account) {
            if (account == null) {
                title.setText(R.string.ticket_account_link);
                detail.setVisibility(View.GONE);
                action.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (accountListener != null) {
                            accountListener.onLinkAccount();
                        }
                    }
                });
                return;
            }
            // With no helper, or no team for the account's team id, the row falls back to the
            // account's own fields.
            TeamModel team = teamModelHelper != null ? teamModelHelper.getTeamModelByTeamId(account.getTeamId()) : null;
            // Example: when a team is found, the title is the team name and the detail is the name
            // on the account; when none is found, the title is the name on the account and the
            // detail is the email.
            title.setText(team != null ? team.teamName : account.getNameOnAccount());
            // Shown again because a link-row binding of this holder may have hidden the detail and
            // action.
            detail.setVisibility(View.VISIBLE);
            detail.setText(team != null ? account.getNameOnAccount() : account.getEmail());
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.ticket_account_unlink);
            // Clears the whole-row click a link-row binding may have left, so on an account row
            // only the action text unlinks.
            itemView.setOnClickListener(null);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountListener != null) {
                        // Passes the account captured at bind time; the listener field is read at
                        // click time, so a later change applies.
                        accountListener.onUnlinkAccount(account);
                    }
                }
            });
        }
    }
}
