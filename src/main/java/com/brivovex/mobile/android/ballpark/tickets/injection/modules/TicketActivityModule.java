package com.brivovex.mobile.android.ballpark.tickets.injection.modules;

import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketCardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketCardListener;

/**
 * The ticket screen's module: its presenter, driving the screen (the TicketCardListener) with the
 * application's teams.
 */
public class TicketActivityModule {

    private final TicketCardListener view;

    public TicketActivityModule(TicketCardListener view) {
        this.view = view;
    }

    public TicketCardPresenter providePresenter(android.content.Context context, TeamModelHelper teamModelHelper) {
        return new TicketCardPresenter(view, context, teamModelHelper);
    }
}
