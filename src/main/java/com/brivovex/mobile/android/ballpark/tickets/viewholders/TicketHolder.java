/*
 * Shows one ticket or forward entry as a row of section, row and seat labels and values, with an
 * optional type icon and status badge. bind fills it from a Ticket and stores the event and click
 * listener. bindForward fills it from a seat location and stores the forward event, forward and
 * listener. Both send row clicks through one shared listener that uses what they stored.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocation;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocationField;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

public class TicketHolder extends BaseViewHolder {
    @BindView(R.id.row)
    TextView row;
    @BindView(R.id.rowTitle)
    TextView rowTitle;
    @BindView(R.id.sec)
    TextView sec;
    @BindView(R.id.sectionTitle)
    TextView secTitle;
    /**
     * Both icons are optional, so layouts without them still bind. Every use checks for null.
     */
    @Nullable
    @BindView(R.id.status)
    ImageView status;
    @Nullable
    @BindView(R.id.ticketTypeIcon)
    ImageView ticketTypeIcon;
    @BindView(R.id.seat)
    TextView seat;
    @BindView(R.id.seatTitle)
    TextView seatTitle;
    /**
     * These fields are stored by bind and bindForward for the click listener and stay until a
     * later call overwrites them.
     */
    Ticket ticket;
    SeatLocation seatLocation;
    Event ticketEvent;
    Event forwardEvent;
    TicketForward forward;
    TicketClickListener ticketListener;
    ForwardListener forwardListener;
    ForwardedTicket forwardedTicket;

    /**
     * Fires the ticket callback when bind stored an event and listener, and the forward callback
     * when bindForward did. With both pairs set, one click calls both.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ticketEvent != null && ticketListener != null)
                ticketListener.onTicketClicked(ticketEvent, ticket);

            if (forwardEvent != null && forwardListener != null)
                forwardListener.onForwardClicked(forwardEvent, forward, forwardedTicket);
        }
    };

    public TicketHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Ballpark ballpark, TeamModel teamModel, final Event event, Ticket ticket,
                     boolean isTicketNew, final TicketClickListener ticketClickListener, int gaNumber) {
        this.ticket = ticket;
        this.ticketEvent = event;
        this.ticketListener = ticketClickListener;

        // Without a listener the row's click handler is cleared, so a reused row cannot keep one
        // from an earlier bind.
        if (ticketListener != null) {
            itemView.setOnClickListener(clickListener);
        } else {
            itemView.setOnClickListener(null);
        }

        bindSeatLocation(ticket.getSeatLocation());

        if (ticketTypeIcon != null) {
            // Parking tickets get the P icon; all others get the blue ticket icon.
            Drawable icon = ContextCompat.getDrawable(ticketTypeIcon.getContext(), ticket.isParking() ? R.drawable.p_icon
                    : R.drawable.ic_ticket_blue_32dp);
            ticketTypeIcon.setImageDrawable(icon);
        }

        if (status != null) {
            TicketForward forward = ticket.getInProgressForward();

            // The first match wins: pending forward, then new, then not forwardable or failed
            // multi-ticket forward, else no badge. Example: a new ticket with an in-progress
            // forward shows pending.
            if (forward != null && forward.getStatus() == TicketForward.Status.IN_PROGRESS) {
                status.setImageResource(R.drawable.ic_ticket_status_forward_pending_12dp);
            } else if (isTicketNew) {
                status.setImageResource(R.drawable.ic_ticket_status_new_12dp);
            } else if (!ticket.isForwardable()) {
                status.setImageResource(R.drawable.ic_ticket_status_cannot_be_forwarded_12dp);
            } else if (ticket.isFailedMultiTicketForward()) {
                status.setImageResource(R.drawable.ic_ticket_status_cannot_be_forwarded_12dp);
            } else {
                status.setImageDrawable(null);
            }
        }

        // Scanned replaces whatever badge was chosen above because it runs last.
        if (ticket.isScanned() && status != null) {
            status.setImageResource(R.drawable.ic_ticket_status_scanned_12dp);
        }
    }

    /**
     * Stores the location, then writes the label and value of section, row and seat into their
     * title and value views.
     */
    void bindSeatLocation(SeatLocation seatLocation) {
        this.seatLocation = seatLocation;

        bindField(sec, secTitle, seatLocation.getSection());
        bindField(row, rowTitle, seatLocation.getRow());
        bindField(seat, seatTitle, seatLocation.getSeat());
    }

    public void bindForward(Ballpark ballpark, final Event event, final TicketForward forward,
                            SeatLocation seatLocation, final boolean canForward,
                            final ForwardListener forwardListener) {
        this.forwardListener = forwardListener;

        // Click handling follows the same rule as bind, keyed on the forward listener.
        if (forwardListener != null)
            itemView.setOnClickListener(clickListener);
        else
            itemView.setOnClickListener(null);

        forwardEvent = event;
        this.forward = forward;

        bindSeatLocation(seatLocation);
    }

    /**
     * The label goes to the title view and the value to the value view. The field must be
     * non-null.
     */
    void bindField(TextView tv, TextView title, SeatLocationField field) {
        title.setText(field.getLabel());
        tv.setText(field.getValue());
    }
}
