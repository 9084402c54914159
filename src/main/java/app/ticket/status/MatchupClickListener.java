package app.ticket.status;

import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData;

/**
 * Click on a ticket row's note (its status link, such as a forward in progress); the ticket list
 * opens the forward flow or the ticket from it.
 */
public interface MatchupClickListener {
    void onClick(TicketListItemData ticketListItemData);
}
