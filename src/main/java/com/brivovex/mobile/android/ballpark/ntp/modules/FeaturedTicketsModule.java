/*
 * Stores the screen, the flow and the team and event ids, and builds the featured tickets
 * presenter from them when asked.
 */
package com.brivovex.mobile.android.ballpark.ntp.modules;

import com.brivovex.mobile.android.ballpark.ntp.presenters.FeaturedTicketsPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.FeaturedTicketsView;

/**
 * The featured tickets screen's module: its presenter, for the screen, the flow, the team and the
 * event.
 */
public class FeaturedTicketsModule {

    private final FeaturedTicketsView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final String teamId;
    private final String eventId;

    public FeaturedTicketsModule(FeaturedTicketsView view, TicketPurchasePresenter purchasePresenter, String teamId,
                                 String eventId) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.teamId = teamId;
        this.eventId = eventId;
    }

    /**
     * Builds a new presenter on each call; the ids are passed on unchecked, null included.
     */
    public FeaturedTicketsPresenter providePresenter() {
        return new FeaturedTicketsPresenter(view, purchasePresenter, teamId, eventId);
    }
}
