/*
 * Finds the seat label and value views and the two optional icons of a ticket row, stores them on
 * a TicketHolder, and releases them in unbind.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TicketHolder_ViewBinding implements Unbinder {
    private TicketHolder holder;

    public TicketHolder_ViewBinding(TicketHolder holder, View source) {
        this.holder = holder;
        // The six text views are required and throw if missing or of another type.
        holder.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'", TextView.class);
        holder.secTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'secTitle'", TextView.class);
        holder.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", TextView.class);
        holder.rowTitle = Utils.findRequiredViewAsType(source, R.id.rowTitle, "field 'rowTitle'", TextView.class);
        holder.seat = Utils.findRequiredViewAsType(source, R.id.seat, "field 'seat'", TextView.class);
        holder.seatTitle = Utils.findRequiredViewAsType(source, R.id.seatTitle, "field 'seatTitle'", TextView.class);
        // Optional lookups leave the field null when the layout has no such id, which is why
        // TicketHolder checks these two before use.
        holder.ticketTypeIcon = Utils.findOptionalViewAsType(source, R.id.ticketTypeIcon, "field 'ticketTypeIcon'", ImageView.class);
        holder.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder reference first makes a second unbind throw.
        this.holder = null;

        holder.sec = null;
        holder.secTitle = null;
        holder.row = null;
        holder.rowTitle = null;
        holder.seat = null;
        holder.seatTitle = null;
        // Optional fields are nulled too, even when they were never found.
        holder.ticketTypeIcon = null;
        holder.status = null;
    }
}
