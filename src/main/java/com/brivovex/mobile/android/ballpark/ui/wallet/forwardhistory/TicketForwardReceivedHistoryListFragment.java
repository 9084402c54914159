/*
 * The received tab: it reports itself as not the sent list and observes the view model's forwarded
 * tickets.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;

import java.util.List;

import androidx.lifecycle.LiveData;

public class TicketForwardReceivedHistoryListFragment extends TicketForwardHistoryListFragment {

    public TicketForwardReceivedHistoryListFragment() {
    }

    @Override
    public boolean isSentList() {
        return false;
    }

    @Override
    public LiveData<List<TicketForward>> getForwardsSource() {
        // The same field the history screen fills from the response's received list.
        return ticketViewModel.getValue().getForwardedTickets();
    }
}
