/*
 * Stores the dialog, the flow and the intent holder. It builds the session presenter from them,
 * together with a data store and a ticket service supplied at call time.
 */
package com.brivovex.mobile.android.ballpark.ntp.modules;

import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPurchaseIntentHolder;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketSessionPresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.InitialiseTicketView;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;

/**
 * The session-start dialog's module: its presenter, for the dialog, the flow and the link's data.
 */
public class InitialiseTicketModule {

    private final InitialiseTicketView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final TicketPurchaseIntentHolder intentHolder;

    public InitialiseTicketModule(InitialiseTicketView view, TicketPurchasePresenter purchasePresenter,
                                  TicketPurchaseIntentHolder intentHolder) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.intentHolder = intentHolder;
    }

    /**
     * The module does not keep the data store or the ticket service; each call passes the given
     * ones to a new presenter.
     */
    public TicketSessionPresenter providePresenter(NtpClock dataStore, TicketService ticketService) {
        return new TicketSessionPresenter(view, purchasePresenter, intentHolder, dataStore, ticketService);
    }
}
