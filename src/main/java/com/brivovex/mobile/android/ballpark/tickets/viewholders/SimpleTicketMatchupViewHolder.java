package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;

/**
 * The matchup header of the single-ticket email transfer screen (the same lines as
 * TicketMatchupViewHolder).
 */
public class SimpleTicketMatchupViewHolder extends TicketMatchupViewHolder {

    public SimpleTicketMatchupViewHolder(View itemView) {
        super(itemView);
    }
}
