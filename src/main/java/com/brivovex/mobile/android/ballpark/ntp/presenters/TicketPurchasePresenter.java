/*
 * Contract between the ticket purchase flow's host and the screens, dialogs and session starter
 * that move through it. The shown caller, TicketSessionPresenter, calls onTicketsInitialised only
 * after the venue's ballpark, the team's flow rules and the matching schedule event have all
 * loaded. Later screens read shared values back through getter and setter pairs: session id,
 * payment token, price scale index, selected game and wallet item. Error and dialog methods that
 * take a TicketFlowPresenter hand the failing step over, so the dialog can act on that step.
 */
package com.brivovex.mobile.android.ballpark.ntp.presenters;

import android.view.View;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ErrorResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PayMethodCreditCard;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

import java.util.List;

/**
 * The ticket purchase flow's host (TicketPurchaseActivity): the screens of the flow move between
 * one another, keep the flow's state (session, payment token, ticket quantity, selected game and
 * wallet item) and report errors through it.
 */
public interface TicketPurchasePresenter {

    /**
     * Receives the same data store that the session starter filled with the team's flow rules,
     * together with the resolved ballpark and schedule event.
     */
    void onTicketsInitialised(Ballpark ballpark, NtpClock ticketDataStore, TicketScheduleEvent ticketScheduleEvent);
    /**
     * Gives later steps the store passed to onTicketsInitialised, so they see the flow rules saved
     * for the team.
     */
    NtpClock getTicketDataStore();
    void showMoreTickets();
    /**
     * The three views are passed alongside the price scale, for the preview's shared-element
     * transitions from the listing.
     */
    void showSeatMapPreview(TicketPriceScale priceScale, View bgImageTransitionView, View scaleImageTransitionView, View toolbar);
    void onPriceScaleSelected(TicketPriceScale priceScale);
    void showPayMethodSelector(long totalFees, List<PayMethodCreditCard> creditCards);
    void showAuthWebView(String signInUrl);
    void showPaymentAuthWebView(String signInUrl);
    /**
     * Pairs with getPaymentToken; a step that receives a token stores it here so a later step can
     * read it.
     */
    void setPaymentToken(String token);
    String getPaymentToken();
    void showAddCreditCard(long totalFees, WalletItem walletItem);
    void showExtendedSeatDescription(long totalFees, CartTicketItem cardTicketItem);
    void showEventDisclaimer(long tipAmount);
    void showDisclaimer();
    void showShoppingCart(WalletItem item);
    void resetWalletAndPop();
    void showConfirmation(CheckoutRequest request, CheckoutResponse response, String checkoutId);
    /**
     * Pairs with getSessionId; the session id is kept by the host and is not held by each screen.
     */
    void setSessionId(String val);
    String getSessionId();
    String getDataStoreKey();
    /**
     * Pairs with getTeamPriceScaleIndex, so a position in the price scale list survives moving
     * between screens.
     */
    void setTeamPriceScaleIndex(int index);
    int getTeamPriceScaleIndex();
    void hideKeyboard();
    void openTicketList(Event event);
    void exitFlow();
    /**
     * Takes the step whose checkout failed, so the error's dialog can restart that step, hide its
     * keyboard or leave the flow.
     */
    void onCheckoutError(ErrorResponse errorResponse, TicketFlowPresenter presenter);
    void showRestartDialog();
    void showStartOverDialog();
    void showNoSearchResultsDialog();
    /**
     * popToPreviousFragment chooses whether the dialog steps back one screen.
     */
    void showRetryOrRestartError(boolean popToPreviousFragment, TicketFlowPresenter presenter);
    void showRetryOrStartOverError(boolean popToPreviousFragment, TicketFlowPresenter presenter);
    void showModifyPayMethodError(TicketFlowPresenter presenter);
    void showRetryPayMethodError(TicketFlowPresenter presenter);
    void showCvvHelp();
    void showReservationTimeout();
    void onTicketPurchaseClosed();
    SelectedNTPGame getSelectedGame();
    WalletItem getSelectedWalletItem();
    void openBuyTicketsAndFinish();
    void openEmbeddedBuyTickets();
    void showExternalWebviewDialog();
    String getGameTitle();
    /**
     * The id is derived from a payment token passed by the caller.
     */
    String getPaymentMethodId(String token);
    void setPendingCaptchaToken(String pendingCaptchaToken);
}
