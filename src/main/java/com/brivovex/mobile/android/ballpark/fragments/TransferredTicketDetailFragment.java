/*
 * newInstance stores the forward, the ticket and the transfer type's ordinal in the arguments, and
 * onCreateView reads them back to fill five text views. The type chooses between a sent-to line,
 * using the recipient's name or else the address, and a received-from line using the sender's
 * email. The status shown is the ticket's own when it has one, otherwise the forward's.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;

/**
 * One ticket of a forward: the event, the seat, who it went to (sent) or came from (received), its
 * status and the forward's message.
 */
public class TransferredTicketDetailFragment extends Fragment {

    public static TransferredTicketDetailFragment newInstance(TicketForward forward, ForwardedTicket ticket,
                                                              TransferredTicketsListFragment.TransferType type) {
        Bundle args = new Bundle();
        args.putParcelable("forward", forward);
        args.putParcelable("ticket", ticket);
        // The enum is stored by ordinal and rebuilt with values()[ordinal], so reordering
        // TransferType's constants changes what an already saved argument means. A missing value
        // reads as 0, the first constant.
        args.putInt("type", type.ordinal());
        TransferredTicketDetailFragment fragment = new TransferredTicketDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transferred_ticket_detail, container, false);
        // The forward must be present. The event, the ticket, the status and the recipient's name
        // may be null; a null passed to setText shows empty text.
        TicketForward forward = getArguments().getParcelable("forward");
        ForwardedTicket ticket = getArguments().getParcelable("ticket");
        TransferredTicketsListFragment.TransferType type =
                TransferredTicketsListFragment.TransferType.values()[getArguments().getInt("type", 0)];

        ((TextView) view.findViewById(R.id.transferred_ticket_event)).setText(
                forward.getEvent() != null ? forward.getEvent().getDescription() : null);
        ((TextView) view.findViewById(R.id.transferred_ticket_seat)).setText(
                ticket != null ? TransferredTicketsListFragment.seatText(getContext(), ticket) : null);
        ((TextView) view.findViewById(R.id.transferred_ticket_party)).setText(
                type == TransferredTicketsListFragment.TransferType.SENT
                        ? getString(R.string.transferred_ticket_sent_to, forward.getRecipientName() != null
                                ? forward.getRecipientName() : forward.getRecipientAddress())
                        : getString(R.string.transferred_ticket_received_from, forward.getSenderEmail()));
        // For example, a ticket with no status in a forward that has one shows the forward's
        // status, and a null ticket always shows the forward's.
        TicketForward.Status status = ticket != null && ticket.getStatus() != null ? ticket.getStatus() : forward.getStatus();
        ((TextView) view.findViewById(R.id.transferred_ticket_status)).setText(
                status != null ? status.name() : null);
        ((TextView) view.findViewById(R.id.transferred_ticket_message)).setText(forward.getMessage());
        return view;
    }
}
