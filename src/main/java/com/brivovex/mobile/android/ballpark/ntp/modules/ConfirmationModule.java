/*
 * Keeps everything the confirmation presenter needs: the screen, the purchase flow, the event and
 * ballpark, the checkout request sent, its response and the patron id. It builds that presenter on
 * demand.
 */
package com.brivovex.mobile.android.ballpark.ntp.modules;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.presenters.ConfirmationPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.ConfirmationView;

/**
 * The confirmation screen's module: its presenter, for the screen, the flow and the placed order.
 */
public class ConfirmationModule {

    private final ConfirmationView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final String eventId;
    private final Ballpark ballpark;
    private final CheckoutRequest request;
    private final CheckoutResponse response;
    private final String validatedPatronId;

    /**
     * All values are stored as given, without checks; the presenter receives them later in
     * providePresenter.
     */
    public ConfirmationModule(ConfirmationView view, TicketPurchasePresenter purchasePresenter, String eventId,
                              Ballpark ballpark, CheckoutRequest request, CheckoutResponse response,
                              String validatedPatronId) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.eventId = eventId;
        this.ballpark = ballpark;
        this.request = request;
        this.response = response;
        this.validatedPatronId = validatedPatronId;
    }

    /**
     * Each call returns a new presenter built from the same stored values, in the constructor's
     * order.
     */
    public ConfirmationPresenter providePresenter() {
        return new ConfirmationPresenter(view, purchasePresenter, eventId, ballpark, request, response, validatedPatronId);
    }
}
