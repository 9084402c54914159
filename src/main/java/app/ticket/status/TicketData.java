package app.ticket.status;

import android.widget.CheckBox;

import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData;

/**
 * Clicks of a ticket row in the ticket lists (tickets, forward, sell): the row's select box
 * selects the ticket; a click on the row itself hands over the row's select box too, so a screen
 * that selects tickets can click the box and one that opens tickets can open it.
 */
public interface TicketData {
    void onTicketSelected(TicketListItemData ticketListItemData);

    void onTicketClicked(CheckBox box, TicketListItemData ticketListItemData);
}
