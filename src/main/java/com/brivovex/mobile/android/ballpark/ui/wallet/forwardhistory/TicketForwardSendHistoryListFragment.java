package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;

import java.util.List;

import observable.ObservableValue;

/**
 * Sent tab: rows come from the tickets, with isSentList true.
 */
public class TicketForwardSendHistoryListFragment extends TicketForwardHistoryListFragment {

    public TicketForwardSendHistoryListFragment() {
    }

    @Override
    public boolean isSentList() {
        return true;
    }

    @Override
    public ObservableValue<List<TicketForward>> getForwardsSource() {
        return ticketViewModel.getValue().getTickets();
    }
}
