/*
 * Renders one upcoming event in the tickets list: team logo, date, description line, team-and-time
 * line, a ticket-count or buy control, and a divider. bind stores the summary, the click listener
 * and two display flags and then calls populate, which reads only those stored fields, so populate
 * must not run before bind. Taps on the row and on the view-tickets text both go through
 * clickListener, which passes the stored summary to the stored EventClickListener. Games and
 * non-game events take different branches for the date line and the bottom line.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.util.DynamicDateFormatter;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.TeamNameFormatter;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

public class EventHolder extends BaseViewHolder {
    @BindView(R.id.team_logo)
    ImageView teamLogo;

    @BindView(R.id.event_date)
    TextView eventDate;

    @BindView(R.id.event_info_top)
    TextView eventInfoTop;

    @BindView(R.id.event_info_bottom)
    TextView eventInfoBottom;

    @BindView(R.id.view_tickets)
    TextView viewTickets;

    @BindView(R.id.buy_tickets)
    ImageView buyTickets;

    @BindView(R.id.divider)
    View divider;

    private final EventFormatter dateFormatter;
    private final TeamModelHelper teamModelHelper;
    private final Resources resources;
    private EventSummary eventSummary;
    private EventClickListener listener;
    /**
     * Set by bind; true removes the divider (GONE) for this row.
     */
    boolean dividerHidden;
    /**
     * Set by bind; it is consulted only when the summary has no tickets, and then it hides the buy
     * control as well.
     */
    boolean ticketsSoldOut;


    /**
     * Reads listener and eventSummary at tap time, so one instance serves every rebinding; a tap
     * before bind, or with a null listener, does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && eventSummary != null) {
                listener.onEventClicked(eventSummary);
            }
        }
    };

    public EventHolder(View itemView, TeamModelHelper teamModelHelper, EventFormatter eventDateFormatter) {
        super(itemView);
        this.teamModelHelper = teamModelHelper;
        this.resources = itemView.getContext().getResources();
        this.dateFormatter = eventDateFormatter;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(clickListener);
    }

    private void populate() {
        Event event = eventSummary.getEvent();
        String leagueDescription = event.getDescription();
        String time = dateFormatter.formatTime(event);
        String date = dateFormatter.formatDate(event, EventFormatter.DATE_FORMATTER);

        // The logo and the team name in the bottom line both come from the away team id.
        TeamModel team = teamModelHelper.getTeamModelByTeamId(event.getAwayTeamId());
        // Built for every event, but its top and bottom texts and its hidden flags are used only
        // in the non-game branches.
        DynamicDateFormatter dynamicDateFormatter = new DynamicDateFormatter(event.getDateDynamic(),
                event.getTimeDynamic(),
                event.getJodaDateTime(),
                EventFormatter.DATE_FORMATTER,
                EventFormatter.TIME_FORMATTER);
        String nonGameDate = dynamicDateFormatter.getBottomText();
        String nonGameTime = dynamicDateFormatter.getTopText();

        // A non-game event with a known time shows whatever the logo loader gives for a null team;
        // games and TBD non-games show the away team's logo.
        boolean isNonGameShowingTeamLogo = event.isNonGame() && !event.isTBD();
        if (isNonGameShowingTeamLogo) {
            ImageLoader.loadTeamLogo(teamLogo, (TeamModel)null);
        } else {
            ImageLoader.loadTeamLogo(teamLogo, team);
        }

        if (!TextUtils.isEmpty(leagueDescription)) {
            // The if_necessary_in_paranthesis suffix is added only for games flagged as
            // if-necessary, and only when a description exists.
            if (!event.isNonGame() && event.isIfNecessary()) {
                leagueDescription += " " + eventInfoTop.getContext().getString(R.string.if_necessary_in_paranthesis);
            }

            eventInfoTop.setVisibility(View.VISIBLE);
            eventInfoTop.setText(leagueDescription);
        } else {
            eventInfoTop.setVisibility(View.GONE);
        }

        if (!event.isNonGame()) {
            eventDate.setVisibility(View.VISIBLE);
            eventDate.setText(date);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the row layout does not shift.
            if (dynamicDateFormatter.isTopTextHidden()) {
                eventDate.setVisibility(View.INVISIBLE);
            } else {
                eventDate.setVisibility(View.VISIBLE);
                eventDate.setText(nonGameTime);
            }
        }

        // TBD events show the time_tbd string in place of the formatted time.
        String eventTime = event.isTBD() ? resources.getString(R.string.time_tbd) : time;
        if (!event.isNonGame()) {
            // For games, team must be non-null because its short name is read here; the resource
            // combines the formatted team name with the time.
            String gameInfo = resources.getString(R.string.event_bottom_info_game,
                    TeamNameFormatter.format(team.teamShortname, event, resources),
                    eventTime);
            eventInfoBottom.setVisibility(View.VISIBLE);
            eventInfoBottom.setText(gameInfo);
        } else {
            if (dynamicDateFormatter.isBottomTextHidden()) {
                eventInfoBottom.setVisibility(View.INVISIBLE);
            } else {
                eventInfoBottom.setVisibility(View.VISIBLE);
                eventInfoBottom.setText(nonGameDate);
            }
        }

        // Example: a count of 3 shows the view-tickets text in the plural form for 3 and hides
        // buy. A count of 0 shows buy, unless ticketsSoldOut is set, in which case neither control
        // shows.
        int ticketCount = eventSummary.getTicketCount();
        if (ticketCount > 0) {
            viewTickets.setVisibility(View.VISIBLE);
            buyTickets.setVisibility(View.GONE);
            String plural = resources.getQuantityString(R.plurals.ticket_dashboard_upcoming_games_button_text, ticketCount, ticketCount);
            viewTickets.setText(plural);
        } else {
            if (ticketsSoldOut) {
                viewTickets.setVisibility(View.GONE);
                buyTickets.setVisibility(View.GONE);
            } else {
                viewTickets.setVisibility(View.GONE);
                buyTickets.setVisibility(View.VISIBLE);
            }
        }

        divider.setVisibility(dividerHidden ? View.GONE : View.VISIBLE);
    }

    public void bind(EventSummary summary, EventClickListener l, boolean dividerHidden, boolean ticketsSoldOut) {
        this.eventSummary = summary;
        this.listener = l;
        this.dividerHidden = dividerHidden;
        this.ticketsSoldOut = ticketsSoldOut;
        populate();
    }

    /**
     * Gives the view-tickets text the same behaviour as a tap on the row.
     */
    @OnClick(R.id.view_tickets)
    void onViewTicketsClicked(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
