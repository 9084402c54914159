/*
 * Loads and shows the price scales available for one event at the chosen quantity, through one
 * AvailabilityRequest that pause cancels. The quantity starts from the purchase presenter's shared
 * value and is written back there whenever it is picked or restored from a Bundle; each pick loads
 * again. Loaded scales are kept, so resume redraws them without a request, while refresh, restart
 * and filter confirmation always reload. Failures go to the purchase presenter together with this
 * presenter, which the flow can restart or exit.
 */
package com.brivovex.mobile.android.ballpark.ntp.presenters;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketAvailabilityResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.views.FeaturedTicketsView;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.util.List;

/**
 * The featured tickets screen's logic: the event's available price scales for the chosen ticket
 * quantity (the box office's availability request, with the team flow's availability filters), the
 * quantity picker (1 to the flow's maximum), the matchup line and the team's promotion for the
 * event. The quantity is the flow's (TicketPurchasePresenter.getTeamPriceScaleIndex) and survives
 * the screen being recreated. Errors of the request go to the flow's error handling
 * (TicketPurchasePresenter.onCheckoutError), which can restart this step.
 */
public class FeaturedTicketsPresenter implements TicketFlowPresenter {

    /**
     * This is the Bundle key that saveState writes and restoreState reads back.
     */
    private static final String STATE_QUANTITY = "featuredTickets.quantity";

    private final FeaturedTicketsView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final String teamId;
    private final String eventId;
    private final AvailabilityRequest availabilityRequest = new AvailabilityRequest();

    private int quantity;
    /**
     * Stays null until a usable response arrives, and is set back to null when the list cannot be
     * read. While null, resume loads, and re-picking the same quantity still reloads.
     */
    private List<TicketPriceScale> priceScales;

    public FeaturedTicketsPresenter(FeaturedTicketsView view, TicketPurchasePresenter purchasePresenter,
                                    String teamId, String eventId) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.teamId = teamId;
        this.eventId = eventId;
        // Reading the starting quantity from the purchase presenter shares it with the other
        // availability screen.
        this.quantity = purchasePresenter.getTeamPriceScaleIndex();
    }

    private NtpClock dataStore() {
        return purchasePresenter.getTicketDataStore();
    }

    private FlowResponse flowRules() {
        NtpClock store = dataStore();
        return store != null ? store.getFlowRules(teamId) : null;
    }

    public void restoreState(Bundle savedInstanceState) {
        // Only a bundle that holds the key overrides the constructor's value. The restored
        // quantity is also pushed back to the purchase presenter.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_QUANTITY)) {
            quantity = savedInstanceState.getInt(STATE_QUANTITY);
            purchasePresenter.setTeamPriceScaleIndex(quantity);
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(STATE_QUANTITY, quantity);
    }

    /** Shows the matchup, quantity and promotion, and loads the scales unless they are shown. */
    public void resume() {
        SelectedNTPGame game = purchasePresenter.getSelectedGame();
        if (game != null) {
            view.showMatchupInfo(game.getMatchupTitle(), game.getEventDateTimeForTicketSelectionPage());
        }
        view.showTicketCount(quantity);
        showPromo();
        if (priceScales == null) {
            load();
        } else {
            view.showTicketScales(priceScales);
        }
    }

    public void pause() {
        // The spinner shown by load is hidden here as well as in onAvailability, so pausing
        // mid-load does not leave it showing.
        availabilityRequest.cancel();
        view.hideLoading();
    }

    public void refresh() {
        load();
    }

    public void onFilterClicked() {
        FlowResponse rules = flowRules();
        // Without rules the upper bound defaults to 14. The start value is clamped into 1..max, so
        // quantity 0 opens at 1, and quantity 20 with max 8 opens at 8.
        int max = rules != null ? rules.getTicketQuantityMax() : 14;
        view.showNumberPicker(Math.min(Math.max(quantity, 1), max), 1, max);
    }

    public void onQuantitySelected(int newQuantity) {
        // Re-picking the current quantity is ignored only when scales are already loaded;
        // otherwise it serves as a retry.
        if (newQuantity == quantity && priceScales != null) {
            return;
        }
        quantity = newQuantity;
        purchasePresenter.setTeamPriceScaleIndex(newQuantity);
        view.showTicketCount(newQuantity);
        load();
    }

    /** The picker was left through its accessible-seating button: the scales are loaded again. */
    public void onFilterConfirmed() {
        load();
    }

    private void showPromo() {
        FlowResponse rules = flowRules();
        if (rules == null || eventId == null || !rules.getScreenBrandingEvents().contains(eventId)) {
            return;
        }
        ScreenBranding branding = rules.getScreenBranding(FlowRequest.SCREEN_BRANDING_AVAILABILITY_SCREEN);
        if (branding != null) {
            view.showPromo(branding);
        }
    }

    private void load() {
        view.showLoading();
        // When AvailabilityRequest.load returns false, the spinner is hidden and the
        // retry-or-restart error shows at once; otherwise the result arrives through
        // onAvailability.
        if (!availabilityRequest.load(dataStore(), flowRules(), teamId, eventId, quantity, this::onAvailability)) {
            view.hideLoading();
            purchasePresenter.showRetryOrRestartError(false, this);
        }
    }

    private void onAvailability(TicketAvailabilityResponse response) {
        view.hideLoading();
        // A null response is handled like a failed start. An error response goes to
        // onCheckoutError with this presenter so the flow can restart the step. Check-back-later
        // shows a message and leaves priceScales unchanged.
        if (response == null) {
            purchasePresenter.showRetryOrRestartError(false, this);
            return;
        }
        if (response.hasError()) {
            purchasePresenter.onCheckoutError(response.getErrorResponse(), this);
            return;
        }
        if (response.shouldCheckBackLater()) {
            view.showNoResults(LocalizedStrings.get("ntp_check_back_later"));
            return;
        }
        List<TicketPriceScale> scales;
        // A RuntimeException while reading the list counts as no scales. priceScales is set before
        // the emptiness check, so an empty list counts as loaded, and resume shows it instead of
        // loading again.
        try {
            scales = response.getTicketPriceScaleList();
        } catch (RuntimeException e) {
            scales = null;
        }
        priceScales = scales;
        if (scales == null || scales.isEmpty()) {
            view.showNoResults(LocalizedStrings.get("ntp_no_tickets_available"));
        } else {
            view.showTicketScales(scales);
        }
    }

    @Override
    public void restart() {
        load();
    }

    @Override
    public void hideKeyboard() {
        purchasePresenter.hideKeyboard();
    }

    @Override
    public void exit() {
        purchasePresenter.exitFlow();
    }
}
