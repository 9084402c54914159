/*
 * Fills one list row with a ticket's seat location: ButterKnife binds the six text views when the
 * holder is built, and bindTicket writes a label and a value for each of section, row and seat.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocation;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;

public class TransferMultipleTicketsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sectionTitle)
    TextView sectionTitle;

    @BindView(R.id.section)
    TextView sectionText;

    @BindView(R.id.rowTitle)
    TextView rowTitle;

    @BindView(R.id.row)
    TextView rowText;

    @BindView(R.id.seatTitle)
    TextView seatTitle;

    @BindView(R.id.seat)
    TextView seatText;

    public TransferMultipleTicketsViewHolder(View itemView) {
        super(itemView);
        // The text view fields stay null until this binding runs, so bindTicket must only be
        // called on a holder built through this constructor.
        ButterKnife.bind(this, itemView);
    }

    public void bindTicket(Ticket ticket) {
        // A null ticket or seat location returns before any text is set, so a reused row keeps
        // whatever text it showed before.
        if (ticket == null || ticket.getSeatLocation() == null) {
            return;
        }
        SeatLocation seatLocation = ticket.getSeatLocation();
        sectionTitle.setText(seatLocation.getSection().getLabel());
        sectionText.setText(seatLocation.getSection().getValue());
        rowTitle.setText(seatLocation.getRow().getLabel());
        rowText.setText(seatLocation.getRow().getValue());
        seatTitle.setText(seatLocation.getSeat().getLabel());
        seatText.setText(seatLocation.getSeat().getValue());
    }
}
