/*
 * Holds the dashboard view and makes its presenter from the context, teams helper and box office
 * service passed in.
 */
package com.brivovex.mobile.android.ballpark.tickets.di.module;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketDashboardView;

/**
 * The ticket dashboard's module: its presenter, driving the dashboard view with the application's
 * teams and box office.
 */
public class TicketModule {

    /**
     * The view that every presenter from this module drives.
     */
    private final TicketDashboardView view;

    public TicketModule(TicketDashboardView view) {
        this.view = view;
    }

    /**
     * Each call returns a new presenter bound to the view given at construction.
     */
    public TicketDashboardPresenter providePresenter(Context context, TeamModelHelper teamModelHelper,
                                                     BoxOfficeService boxOfficeService) {
        return new TicketDashboardPresenter(view, context, teamModelHelper, boxOfficeService);
    }
}
