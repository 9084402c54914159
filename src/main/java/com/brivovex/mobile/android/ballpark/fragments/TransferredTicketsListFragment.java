/*
 * Turns the forwards in its arguments into one list row per ticket and opens the detail screen for
 * a tapped row. onActivityCreated flattens the forwards into two parallel lists, rowForwards and
 * rowTickets, so that one position picks both a ticket and the forward that holds it. The adapter
 * draws its rows from rowTickets and rewrites the first line with the forward's event and the
 * second with seatText.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.TransferTicketDetailActivity;
import com.brivovex.mobile.android.ballpark.models.tickets.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocation;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of the given forwards, one row each (the event, then the seat); tapping one opens
 * TransferTicketDetailActivity for that forward and ticket.
 */
public class TransferredTicketsListFragment extends ListFragment {

    /** Which side of the forwards the list shows: the ones the user received, or sent. */
    public enum TransferType {
        RECEIVED, SENT
    }

    /**
     * Same length and order as rowTickets: entry i is the forward that owns ticket i.
     */
    private final List<TicketForward> rowForwards = new ArrayList<>();
    private final List<ForwardedTicket> rowTickets = new ArrayList<>();
    /**
     * Read from the arguments by ordinal and passed on to the detail screen with each tap.
     */
    private TransferType type;

    public static TransferredTicketsListFragment newInstance(ArrayList<TicketForward> forwards, TransferType type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("forwards", forwards);
        args.putInt("type", type.ordinal());
        TransferredTicketsListFragment fragment = new TransferredTicketsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = TransferType.values()[getArguments().getInt("type", 0)];
        List<TicketForward> forwards = getArguments().getParcelableArrayList("forwards");

        // Cleared first so that a second onActivityCreated on this instance does not double the
        // rows.
        rowForwards.clear();
        rowTickets.clear();
        if (forwards != null) {
            for (TicketForward forward : forwards) {
                // Example: forward A with tickets t1 and t2 and forward B with t3 give the rows
                // (A,t1), (A,t2), (B,t3); a forward with no tickets adds no row.
                for (ForwardedTicket ticket : forward.getTickets()) {
                    rowForwards.add(forward);
                    rowTickets.add(ticket);
                }
            }
        }

        // The ListFragment shows this when rowTickets is empty, which includes the case where no
        // forwards were passed.
        setEmptyText(getString(R.string.transferred_tickets_empty));
        setListAdapter(new ArrayAdapter<ForwardedTicket>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, rowTickets) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass puts the ticket's toString() into text1; the lines below
                // overwrite both text lines.
                View row = super.getView(position, convertView, parent);
                TicketForward forward = rowForwards.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(
                        forward.getEvent() != null ? forward.getEvent().getDescription() : null);
                ((TextView) row.findViewById(android.R.id.text2)).setText(seatText(getContext(), getItem(position)));
                return row;
            }
        });
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The position indexes both lists alike, so the tapped ticket reaches the detail screen
        // paired with its own forward.
        startActivity(TransferTicketDetailActivity.createIntent(getActivity(), rowForwards.get(position),
                rowTickets.get(position), type));
    }

    /** "Section 1, Row 2, Seat 3" from the ticket's seat location (its labels and values). */
    static String seatText(android.content.Context context, ForwardedTicket ticket) {
        // Any missing part (no location, section, row or seat) gives null and an empty second
        // line; otherwise the format gets six arguments, label then value, for section, row and
        // seat.
        SeatLocation location = ticket.getSeatLocation();
        if (location == null || location.getSection() == null || location.getRow() == null
                || location.getSeat() == null) {
            return null;
        }
        return context.getString(R.string.transferred_ticket_seat_format,
                location.getSection().getLabel(), location.getSection().getValue(),
                location.getRow().getLabel(), location.getRow().getValue(),
                location.getSeat().getLabel(), location.getSeat().getValue());
    }
}
