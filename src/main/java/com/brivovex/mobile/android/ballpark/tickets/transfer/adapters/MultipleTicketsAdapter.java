/*
 * Shows the tickets being forwarded together as a RecyclerView list, inflating one
 * item_transfer_multiple_ticket row per ticket and handing each ticket to its view holder to fill.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.tickets.transfer.adapters.viewholders.TransferMultipleTicketsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets being forwarded together, one row (section, row, seat) each, in the given order.
 */
public class MultipleTicketsAdapter extends RecyclerView.Adapter<TransferMultipleTicketsViewHolder> {

    /**
     * Kept as given, not copied; a null list becomes an empty one, so getItemCount and binding
     * never meet null.
     */
    private final List<Ticket> tickets;

    public MultipleTicketsAdapter(List<Ticket> tickets) {
        this.tickets = tickets != null ? tickets : new ArrayList<Ticket>();
    }

    @Override
    public TransferMultipleTicketsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new TransferMultipleTicketsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transfer_multiple_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(TransferMultipleTicketsViewHolder holder, int position) {
        holder.bindTicket(tickets.get(position));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
