/*
 * Drives the order confirmation screen from a finished checkout. onResume fills the view from the
 * checkout response, from the request's delivery contact and from the team's flow rules held in
 * the purchase presenter's data store. The click handlers hand navigation back to
 * TicketPurchasePresenter. A given view root is filled at most once, so resuming the same fragment
 * view adds no rows twice, while a recreated view is filled again. The purchased event is rebuilt
 * from the selected game each time it is needed: once to decide whether the detail button shows,
 * and again when it is clicked.
 */
package com.brivovex.mobile.android.ballpark.ntp.presenters;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.ntp.handlers.TicketClickHandler;
import com.brivovex.mobile.android.ballpark.ntp.views.ConfirmationView;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import timber.log.Timber;

/**
 * The confirmation screen's logic: the placed order (the checkout request and the box office's
 * answer) shown as its confirmation number (the order id, or the transaction id where the team's
 * flow rules name that field), recipient, tickets and fees; the purchased event's ticket list
 * (TicketPurchasePresenter.openTicketList) and done (leave the flow).
 */
public class ConfirmationPresenter implements TicketClickHandler {

    private final ConfirmationView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final String eventId;
    private final Ballpark ballpark;
    /**
     * The request is read only for the delivery contact's name; everything else on screen comes
     * from the response, and validatedPatronId is the fallback recipient.
     */
    private final CheckoutRequest request;
    private final CheckoutResponse response;
    private final String validatedPatronId;

    /** The screen's view that the order was last shown in: rows are added once per view. */
    private Object shownIn;

    public ConfirmationPresenter(ConfirmationView view, TicketPurchasePresenter purchasePresenter, String eventId,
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
     * Returns null when either the data store or the ballpark is missing. Callers treat null as
     * having no rules: the order id is shown instead of the transaction id, and no promo appears.
     */
    private FlowResponse flowRules() {
        NtpClock store = purchasePresenter.getTicketDataStore();
        return store != null && ballpark != null ? store.getFlowRules(ballpark.getTeamId()) : null;
    }

    public void onResume() {
        // A Fragment is identified by its root View, which changes when the fragment's view is
        // recreated; any other view object is compared as itself.
        Object root = view instanceof Fragment ? ((Fragment) view).getView() : view;
        // Returning when this root was already filled keeps appended content, such as the ticket
        // rows and the grand total row, from being added a second time.
        if (response == null || root == shownIn) {
            return;
        }
        shownIn = root;
        FlowResponse rules = flowRules();
        view.showThankYouMessage(LocalizedStrings.get("ntp_confirmation_thank_you"));
        // The transaction id is used only when the team's rules name that field; without rules the
        // order id is shown.
        boolean useTransactionId = rules != null && rules.shouldUseAsConfirmationNumberField("transactionId");
        view.showConfirmationNumber(response.getConfirmationNumber(useTransactionId));
        view.showEmailRecipient(recipient());
        SelectedNTPGame game = purchasePresenter.getSelectedGame();
        if (game != null) {
            view.setEvent(game);
        }
        view.showSectionName(response.getTicketSection());
        List<CartTicketItem> tickets = response.getTicketList();
        if (tickets != null) {
            view.showTicketRows(tickets);
        }
        // The label is the count, a space and the localized label, so 3 tickets gives "3 "
        // followed by the ntp_tickets_total_label text.
        view.showTotalTicketPrice(response.getNumberOfTickets() + " " + LocalizedStrings.get("ntp_tickets_total_label"),
                response.getTicketsTotalPrice());
        view.showTicketFees(response.getTicketFeesList());
        view.showTaxFees(response.getTaxFeeList());
        view.showPerOrderFees(response.getPerOrderFeesList());
        if (response.getGrandTotalFee() != null) {
            view.addGrandTotalRow(response.getGrandTotalFee());
        }
        // The promo needs rules, a non-null event id listed among the screen-branding events, and
        // a confirmation-screen branding.
        if (rules != null && eventId != null && rules.getScreenBrandingEvents().contains(eventId)) {
            ScreenBranding branding = rules.getScreenBranding(FlowRequest.SCREEN_BRANDING_CONFIRMATION_SCREEN);
            if (branding != null) {
                view.showPromo(branding);
            }
        }
        // The progress indicator brackets the in-line purchasedEvent build. The detail button
        // appears only when an event could be built, that is, a game is selected and no
        // JSONException occurred.
        view.showEventDetailProgress();
        Event event = purchasedEvent();
        view.hideEventDetailProgress();
        if (event != null) {
            view.showEventDetailButton();
        }
        view.showDoneButton();
    }

    public void onPause() {
    }

    /** The tickets go to the patron's delivery contact, or to the signed-in account. */
    String recipient() {
        // Without a delivery method, or with both names null or empty, the validated patron id is
        // returned, which may itself be null. A missing half becomes an empty string and the
        // result is trimmed, so a first name with a null last name gives just the first name.
        if (request != null && request.getDeliveryMethod() != null) {
            String first = request.getDeliveryMethod().getFirstName();
            String last = request.getDeliveryMethod().getLastName();
            if (!TextUtils.isEmpty(first) || !TextUtils.isEmpty(last)) {
                return ((first != null ? first : "") + " " + (last != null ? last : "")).trim();
            }
        }
        return validatedPatronId;
    }

    /** The purchased event as the ticket list takes it, from the flow's selected game. */
    Event purchasedEvent() {
        SelectedNTPGame game = purchasePresenter.getSelectedGame();
        if (game == null) {
            return null;
        }
        try {
            // The JSON is assembled from the selected game and passed to the Event(JSONObject)
            // constructor. Team keys are left out when that team is null, and dateTime is the
            // date-time's toString form when present.
            JSONObject json = new JSONObject();
            json.put("gamePk", game.getEventId());
            TeamModel home = game.getHomeTeam();
            TeamModel away = game.getAwayTeam();
            if (home != null) {
                json.put("homeTeamId", home.teamId);
            }
            if (away != null) {
                json.put("awayTeamId", away.teamId);
                json.put("awayTeamName", away.teamShortname);
            }
            json.put("description", game.getDescription());
            json.put("tlink", game.getTlinkUrl());
            json.put("venueName", game.getVenueName());
            json.put("nonGame", game.isNonGameEvent());
            if (game.getGameDateTime() != null) {
                json.put("dateTime", game.getGameDateTime().toString());
            }
            return new Event(json);
        } catch (JSONException e) {
            Timber.e(e, "the purchased event could not be read");
            return null;
        }
    }

    public void onEventDetailClicked() {
        // The event is rebuilt at click time rather than cached, so it reflects the game selected
        // now; with no game the click is ignored.
        Event event = purchasedEvent();
        if (event != null) {
            purchasePresenter.openTicketList(event);
        }
    }

    public void onDoneClicked() {
        purchasePresenter.exitFlow();
    }

    public void onDisclaimerClicked() {
        purchasePresenter.showDisclaimer();
    }

    public void onSeatViewClicked() {
        // The overlay opens only for a non-empty seat-view URL; the null check on response covers
        // both uses of it.
        String url = response != null ? response.getViewFromSeatUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            view.showImageOverlay(url, response.getTicketSection());
        }
    }

    public void onImageOverlayDismissed() {
        view.hideImageOverlay();
    }

    /** The order is placed: back leaves the flow instead of returning to the cart. */
    public void onBackPressed() {
        purchasePresenter.exitFlow();
    }

    @Override
    public void onTicketClick(CartTicketItem ticketItem) {
        // Passes the tapped row to the purchase presenter for its extended seat description, with
        // 0L as the first argument.
        purchasePresenter.showExtendedSeatDescription(0L, ticketItem);
    }
}
