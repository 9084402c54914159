/*
 * Binds the matchup and open-tickets fields of a TodayEventView to children of a source view by
 * id, and nulls them on unbind. Both lookups are required and typed, so a missing id or a view of
 * another class makes construction fail.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;

public class TodayEventView_ViewBinding implements Unbinder {
    private TodayEventView target;

    public TodayEventView_ViewBinding(TodayEventView target, View source) {
        this.target = target;

        // Here the today_ticketMatchup id is cast to TicketMatchupView, not TodayMatchupView as in
        // the view-holder binding.
        target.ticketMatchupView = Utils.findRequiredViewAsType(source, R.id.today_ticketMatchup, "field 'ticketMatchupView'", TicketMatchupView.class);
        target.todayOpenTicketsView = Utils.findRequiredViewAsType(source, R.id.today_openTickets, "field 'todayOpenTicketsView'", TodayOpenTicketsView.class);
    }

    @Override
    public void unbind() {
        TodayEventView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ticketMatchupView = null;
        target.todayOpenTicketsView = null;
    }
}
