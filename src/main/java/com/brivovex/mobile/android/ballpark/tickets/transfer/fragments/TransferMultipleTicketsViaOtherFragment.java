/*
 * Transfers several tickets through the other-method flow. newInstance keeps the list plus its
 * first ticket, which the base fragment uses as its single ticket. getTicketIds returns every
 * ticket's id, so the request built by the base fragment covers them all.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;

import java.util.ArrayList;

import org.json.JSONArray;

public class TransferMultipleTicketsViaOtherFragment extends TransferTicketViaOtherFragment {

    public static final String fragmentTag = TransferMultipleTicketsViaOtherFragment.class.getSimpleName() + "_FRAG_TAG";

    /**
     * tickets must be non-empty, because get(0) throws on an empty list.
     */
    public static TransferMultipleTicketsViaOtherFragment newInstance(ArrayList<Ticket> tickets) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tickets", tickets);
        bundle.putParcelable("ticket", tickets.get(0));
        TransferMultipleTicketsViaOtherFragment fragment = new TransferMultipleTicketsViaOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*** ABS ***************************************************************************************/

    @Override
    protected JSONArray getTicketIds() {
        JSONArray ids = new JSONArray();
        ArrayList<Ticket> tickets = getArguments().getParcelableArrayList("tickets");
        try {
            // Ids keep list order, one per ticket.
            for (Ticket t : tickets) {
                ids.put(t.getTicketId());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ids;
    }
}
