/*
 * Transfers several tickets by email in one request. newInstance stores the full list and its
 * first ticket in the arguments. The base fragment reads that first ticket as its single ticket,
 * which drives the matchup header, while onViewCreated hands the full list to a RecyclerView
 * adapter. onCreateView looks up the inherited form fields, and getTicketIds supplies the id of
 * every ticket so the transfer request covers the whole list.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.tickets.transfer.adapters.MultipleTicketsAdapter;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.TicketMatchupViewHolder;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TransferMultipleTicketsFragment extends TransferTicketViaEmailFragment {

    public static final String fragmentTag = TransferMultipleTicketsFragment.class.getSimpleName() + "_FRAG_TAG";

    private RecyclerView recyclerView;
    private MultipleTicketsAdapter adapter;

    /**
     * The list must hold at least one ticket: tickets.get(0) throws on an empty list, and a null
     * list fails at that call.
     */
    public static TransferMultipleTicketsFragment newInstance(ArrayList<Ticket> tickets, boolean fromTicketScanView) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tickets", tickets);
        // Stored under "ticket" because the base fragment's onViewCreated reads that key to set
        // its single ticket and look up the ballpark.
        bundle.putParcelable("ticket", tickets.get(0));
        bundle.putBoolean("fromTicketScanView", fromTicketScanView);
        TransferMultipleTicketsFragment fragment = new TransferMultipleTicketsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*** FRAGMENT IMPL ****************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_multiple_tickets, container, false);

        // These assignments fill inherited fields rather than locals, and findViewById leaves a
        // field null if the layout lacks its id.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        emailField = (EditText) view.findViewById(R.id.email);
        nameField = (EditText) view.findViewById(R.id.name);
        messageField = (EditText) view.findViewById(R.id.message);
        contactImage = (ImageView) view.findViewById(R.id.image);
        loadingView = view.findViewById(R.id.loading);
        matchupHolder = new TicketMatchupViewHolder(view.findViewById(R.id.ticket_matchup));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Only when the screen is opened from the ticket scan view does the toolbar get the
        // close-back icon.
        if(getArguments().getBoolean("fromTicketScanView")) {
            toolbar.setCloseBackIcon();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the base fragment has set ticket and ballpark before the list is
        // built.
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Ticket> tickets = getArguments().getParcelableArrayList("tickets");
        adapter = new MultipleTicketsAdapter(tickets);
        // The adapter gets the same list whose ids getTicketIds sends, so the rows shown match the
        // tickets transferred.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /*** ABS ***************************************************************************************/

    @Override
    protected String injectDependencies() {
        return super.injectDependencies() + "s";
    }

    @Override
    protected void bindMatchup() {
        // Binds only the first ticket, the one stored under "ticket", so the matchup header shows
        // that ticket's event.
        matchupHolder.bind(ticket);
    }

    @Override
    protected JSONArray getTicketIds() {
        // Replaces the base version, which sends one id, with one id per ticket in list order:
        // three tickets give a three-element array.
        JSONArray ids = new JSONArray();
        List<Ticket> tickets = getArguments().getParcelableArrayList("tickets");
        try {
            for (Ticket ticket : tickets) {
                ids.put(ticket.getTicketId());
            }
        } catch (Exception e) {
            // Any failure while building the array is rethrown unchecked, so callers need no
            // checked handling.
            throw new RuntimeException(e);
        }
        return ids;
    }

    @Override
    protected String generalErrorMessage() {
        return LocalizedStrings.get("multi_ticket_forward_general_error_message");
    }
}
