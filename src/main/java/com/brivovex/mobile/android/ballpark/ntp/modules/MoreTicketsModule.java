/*
 * Stores the screen, the flow and the team and event ids, and builds the more tickets presenter
 * from them; DaggerMoreTicketsComponent calls providePresenter on each inject.
 */
package com.brivovex.mobile.android.ballpark.ntp.modules;

import com.brivovex.mobile.android.ballpark.ntp.presenters.MoreTicketsPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.MoreTicketsView;

/**
 * The more tickets screen's module: its presenter, for the screen, the flow, the team and the event.
 */
public class MoreTicketsModule {

    private final MoreTicketsView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final String teamId;
    private final String eventId;

    public MoreTicketsModule(MoreTicketsView view, TicketPurchasePresenter purchasePresenter, String teamId, String eventId) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.teamId = teamId;
        this.eventId = eventId;
    }

    /**
     * Returns a new presenter on each call.
     */
    public MoreTicketsPresenter providePresenter() {
        return new MoreTicketsPresenter(view, purchasePresenter, teamId, eventId);
    }
}
