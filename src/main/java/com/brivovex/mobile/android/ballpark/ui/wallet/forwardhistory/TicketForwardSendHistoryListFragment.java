/*
 * The sent tab: it reports itself as the sent list and observes the view model's tickets.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;

import java.util.List;

import androidx.lifecycle.LiveData;

public class TicketForwardSendHistoryListFragment extends TicketForwardHistoryListFragment {

    public TicketForwardSendHistoryListFragment() {
    }

    @Override
    public boolean isSentList() {
        return true;
    }

    @Override
    public LiveData<List<TicketForward>> getForwardsSource() {
        // The same field the history screen fills from the response's sent list.
        return ticketViewModel.getValue().getTickets();
    }
}
