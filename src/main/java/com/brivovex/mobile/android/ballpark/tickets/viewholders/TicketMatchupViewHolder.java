package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * The matchup header of the ticket transfer screens: the event of a ticket (its description, date
 * and time, and venue). Views that the layout lacks are skipped.
 */
public class TicketMatchupViewHolder extends BaseViewHolder {

    final TextView description;
    final TextView date;
    final TextView venue;

    public TicketMatchupViewHolder(View itemView) {
        super(itemView);
        description = (TextView) itemView.findViewById(R.id.matchup_description);
        date = (TextView) itemView.findViewById(R.id.matchup_date);
        venue = (TextView) itemView.findViewById(R.id.matchup_venue);
    }

    /** The ticket's event, without the venue line. */
    public void bind(Ticket ticket) {
        bind(null, ticket, false, null);
    }

    /**
     * The ticket's event. With showVenue the venue line shows the event's venue, or the
     * ballpark's name when the event has none; a null clickListener leaves the header inert.
     */
    public void bind(Ballpark ballpark, Ticket ticket, boolean showVenue, View.OnClickListener clickListener) {
        Event event = ticket != null ? ticket.getEvent() : null;
        setText(description, event != null ? event.getDescription() : null);
        String when = null;
        if (event != null) {
            when = join(event.getDateDynamic(), event.getTimeDynamic());
        }
        setText(date, when);

        String venueName = null;
        if (showVenue) {
            venueName = event != null ? event.getVenueName() : null;
            if (TextUtils.isEmpty(venueName) && ballpark != null) {
                venueName = ballpark.getName();
            }
        }
        setText(venue, venueName);

        itemView.setOnClickListener(clickListener);
        itemView.setClickable(clickListener != null);
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + " " + second;
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
