/*
 * Shows every price scale available for one event at the chosen quantity, filtered by a price
 * limit, together with the section map and seat view of one selected scale. The last usable
 * availability response is kept. Price-limit changes, dialog dismissal and resume therefore redraw
 * from it through showScales without a new request; only quantity picks, refresh, restart and some
 * all-tickets clicks load. The quantity dialog stages a price in pendingMaxPrice, and
 * applyPendingMaxPrice turns it into maxPrice when the dialog ends with a pick or a dismissal.
 * Whenever any scales are listed, showScales selects one, which loads that scale's map and seat
 * images.
 */
package com.brivovex.mobile.android.ballpark.ntp.presenters;


import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketAvailabilityResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.views.MoreTicketsView;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.util.List;

import javax.inject.Inject;

/**
 * The more tickets screen's logic: all of the event's available price scales for the chosen ticket
 * quantity (the box office's availability request with the team flow's filters), limited to a
 * highest price that the quantity dialog's price bar sets (0: no limit); the chosen scale's section
 * map, or its seat view, which the image toggle switches to. Errors of the request go to the flow's
 * error handling, which can restart this step.
 */
public class MoreTicketsPresenter implements TicketFlowPresenter {

    private final MoreTicketsView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final String teamId;
    private final String eventId;
    private final AvailabilityRequest availabilityRequest = new AvailabilityRequest();

    private int quantity;
    /** The highest price shown; 0 shows every price. */
    private int maxPrice;
    /** The price the dialog's bar is at, applied when the dialog is left. */
    private int pendingMaxPrice = -1;
    /**
     * Null until a response without error or check-back-later arrives. While null, resume loads
     * and the price dialog's bar is left as it is.
     */
    private TicketAvailabilityResponse availability;
    /**
     * This is the scale whose images are shown; it is kept across redraws for as long as it stays
     * in the filtered list.
     */
    private TicketPriceScale selectedScale;
    /**
     * Decides whether onPriceScaleClicked loads the seat image now or only preloads it.
     */
    private boolean showingSeatView;

    public MoreTicketsPresenter(MoreTicketsView view, TicketPurchasePresenter purchasePresenter, String teamId, String eventId) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.teamId = teamId;
        this.eventId = eventId;
        this.quantity = purchasePresenter.getTeamPriceScaleIndex();
    }

    /** Holds the application's ticket data store (see isOnlyDollars). */
    static final class StoreHolder {
        @Inject
        NtpClock store;
    }

    /** The team's prices show whole dollars only (its flow does not show cents). */
    public static boolean isOnlyDollars(String teamId) {
        // Each call injects a new holder from a newly built app component, so the check works
        // without a presenter. A missing store counts as whole dollars.
        StoreHolder holder = new StoreHolder();
        new ComponentBuilder().appComponent(BallparkApplication.getInstance()).build().inject(holder);
        return holder.store == null || !holder.store.shouldShowCents(teamId);
    }

    private NtpClock dataStore() {
        return purchasePresenter.getTicketDataStore();
    }

    private FlowResponse flowRules() {
        NtpClock store = dataStore();
        return store != null ? store.getFlowRules(teamId) : null;
    }

    public void resume() {
        SelectedNTPGame game = purchasePresenter.getSelectedGame();
        if (game != null) {
            view.showMatchupInfo(game.getMatchupTitle(), game.getEventDateTimeForTicketSelectionPage());
        }
        showPromo();
        if (availability == null) {
            view.showTicketCount(quantity);
            load();
        } else {
            showScales();
        }
    }

    public void pause() {
        availabilityRequest.cancel();
        view.hideLoading();
    }

    public void refresh() {
        load();
    }

    public void onNumberOfTicketsClicked() {
        FlowResponse rules = flowRules();
        int max = rules != null ? rules.getTicketQuantityMax() : 14;
        // Opening the dialog clears any staged price, so only bar moves made in this dialog take
        // effect.
        pendingMaxPrice = -1;
        view.showNumberPicker(Math.min(Math.max(quantity, 1), max), 1, max);
    }

    /** The dialog's price bar is set to the prices of the loaded scales. */
    public void onPriceRangeDialogShown() {
        if (availability == null || availability.hasError()) {
            return;
        }
        // The bar spans the response's minimum to maximum price. It starts at max when there is no
        // limit, otherwise at the limit clamped into that range, so min 20, max 200 and limit 10
        // start at 20.
        int min = minPrice();
        int max = maxAvailablePrice();
        view.setPriceRange(min, max, maxPrice == 0 ? max : Math.min(Math.max(maxPrice, min), max));
    }

    public void onMaxPriceChanged(int price) {
        pendingMaxPrice = price;
    }

    public void onQuantitySelected(int newQuantity) {
        // The staged price is applied before the reload so that the reload's showScales filters by
        // the new limit.
        applyPendingMaxPrice();
        quantity = newQuantity;
        purchasePresenter.setTeamPriceScaleIndex(newQuantity);
        view.showTicketCount(newQuantity);
        load();
    }

    /** The dialog was left without a new quantity: the price limit set on its bar applies. */
    public void onDialogDismissed() {
        applyPendingMaxPrice();
        if (availability != null) {
            showScales();
        }
    }

    private void applyPendingMaxPrice() {
        if (pendingMaxPrice >= 0) {
            // -1 means nothing is staged. A staged price at or above the highest available price
            // means no limit and is stored as 0: with a maximum of 200, a staged 200 becomes 0
            // while 150 stays 150.
            maxPrice = pendingMaxPrice >= maxAvailablePrice() ? 0 : pendingMaxPrice;
            pendingMaxPrice = -1;
        }
    }

    public void onImageToggleClicked() {
        if (showingSeatView) {
            showingSeatView = false;
            view.showSectionMap();
            view.showSeatViewIcon();
        } else {
            // Switching to seat view first loads the selected scale's seat image, when there is
            // one; switching back only swaps the views and icons.
            showingSeatView = true;
            if (selectedScale != null) {
                view.loadSectionView(selectedScale.getSeatViewImageUrl());
            }
            view.showSeatView();
            view.showMapViewIcon();
        }
    }

    public void onPriceScaleClicked(TicketPriceScale scale) {
        selectedScale = scale;
        view.updatePriceScale(scale);
        String background = scale.getPriceScaleMapBackgroundImageUrl();
        // A scale without its own map background falls back to the response's shared section-map
        // background.
        if (background == null && availability != null) {
            background = availability.getSectionMapBackgroundImageUrl();
        }
        view.loadSectionMap(background, scale.getPriceScaleSectionOverlayImageUrl());
        // The seat image is loaded now when it is visible, and otherwise preloaded for a later
        // toggle.
        if (showingSeatView) {
            view.loadSectionView(scale.getSeatViewImageUrl());
        } else {
            view.preloadSectionView(scale.getSeatViewImageUrl());
        }
    }

    /** Every scale again: the price limit is lifted (and the scales loaded when there are none). */
    public void onAllTicketsClicked() {
        maxPrice = 0;
        // A new request is made only when no usable response is kept, or when it lists no scales
        // even without a limit; otherwise the kept response is redrawn unfiltered.
        if (availability == null || availability.hasError() || scales(0).isEmpty()) {
            load();
        } else {
            showScales();
        }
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

    /**
     * The price getters fall back to 0 when the response throws. In that case applyPendingMaxPrice
     * treats any staged price as no limit.
     */
    private int minPrice() {
        try {
            return availability.getMinTicketPrice();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private int maxAvailablePrice() {
        try {
            return availability.getMaxTicketPrice();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private List<TicketPriceScale> scales(int limit) {
        try {
            // A limit of 0 asks for every scale. A throwing response yields an empty list, which
            // showScales shows as no results.
            return availability.getTicketPriceScaleList(limit);
        } catch (RuntimeException e) {
            return java.util.Collections.emptyList();
        }
    }

    private void showScales() {
        List<TicketPriceScale> scales = scales(maxPrice);
        view.showTicketCount(quantity);
        // The range text runs from the minimum price to the limit, or to the highest price when
        // there is no limit.
        view.showPriceRangeText(minPrice(), maxPrice == 0 ? maxAvailablePrice() : maxPrice);
        if (scales.isEmpty()) {
            // The empty message tells apart no tickets at all from no tickets under the limit.
            view.showNoResults(LocalizedStrings.get(maxPrice == 0 ? "ntp_no_tickets_available" : "ntp_no_tickets_in_price_range"));
            return;
        }
        view.showTicketPriceScales(scales);
        // The earlier selection is kept only while it is in the filtered list; otherwise the first
        // scale is picked.
        TicketPriceScale selected = selectedScale != null && scales.contains(selectedScale) ? selectedScale : scales.get(0);
        onPriceScaleClicked(selected);
    }

    private void load() {
        view.showLoading();
        // When load returns false, the spinner is hidden and the retry-or-restart error shows at
        // once; otherwise onAvailability receives the result.
        if (!availabilityRequest.load(dataStore(), flowRules(), teamId, eventId, quantity, this::onAvailability)) {
            view.hideLoading();
            purchasePresenter.showRetryOrRestartError(false, this);
        }
    }

    private void onAvailability(TicketAvailabilityResponse response) {
        view.hideLoading();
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
        // Only a usable response replaces the kept one. Errors and check-back-later leave the
        // earlier response in place, so a later dismissal or resume can redraw it.
        availability = response;
        String background = response.getSectionMapBackgroundImageUrl();
        if (background != null) {
            // The shared map background is preloaded before showScales requests the selected
            // scale's map.
            view.preloadSectionMapBackground(background);
        }
        showScales();
    }

    @Override
    public void restart() {
        // Called by the flow's error handling to run this step's request again.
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
