/*
 * Runs the cart as a small state machine driven by the view and the purchase flow. onResume either
 * reserves seats or redraws a held reservation and restarts the one-second countdown. A successful
 * reservation preloads the wallet quietly; when the user later asks to pick a card, those cards
 * are reused, or loaded again with the selector opening afterwards. Placing an order passes card,
 * ESD and CVV checks before checkout, and a "check back later" answer re-sends it after a delay.
 * Network callbacks post their results to the main handler, so the handlers that change the state
 * fields run on the main thread.
 */
package com.brivovex.mobile.android.ballpark.ntp.presenters;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.TicketPurchasePciService;
import com.brivovex.mobile.android.ballpark.ntp.data.models.AccountDetail;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.GetTicketsRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.GetTicketsResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PatronRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PatronResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PayMethodCreditCard;
import com.brivovex.mobile.android.ballpark.ntp.data.models.RemoveTicketsRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.RemoveTicketsResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.ntp.handlers.TicketClickHandler;
import com.brivovex.mobile.android.ballpark.ntp.views.CartView2;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import java.util.List;

import app.network.ApiServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The cart's logic. On first show it reserves the chosen quantity of the price scale with the box
 * office (getTickets) and shows the reserved seats, their fees and the reservation's countdown; it
 * loads the patron's wallet (patron: the cards, or the sign-in page when the box office asks for
 * one) for the pay method selector; placing the order sends the checkout with the chosen card
 * (checkoutTickets, asked again while the box office says "check back later") and opens the
 * confirmation; cancelling gives the seats back (removeTickets). Errors go to the flow's error
 * handling (TicketPurchasePresenter.onCheckoutError), which can restart this step.
 */
public class CartPresenter2 implements TicketFlowPresenter, TicketClickHandler {

    /**
     * Bundle key under which saveState keeps the ESD acceptance; nothing else about the cart is
     * saved there.
     */
    private static final String STATE_ESD_ACCEPTED = "cart.esdAccepted";
    /**
     * Countdown refresh period in milliseconds.
     */
    private static final long COUNTDOWN_TICK = 1000L;
    /**
     * Wait in milliseconds before re-sending a checkout that the box office answered with "check
     * back later".
     */
    private static final long CHECK_BACK_LATER_DELAY = 3000L;
    /**
     * Cap on re-sends: with the post-increment check in onCheckedOut, up to 10 re-sends follow the
     * first attempt before the retry error shows, which is about 30 seconds at 3000 ms each.
     */
    private static final int CHECK_BACK_LATER_ATTEMPTS = 10;

    private final CartView2 view;
    private final Ballpark ballpark;
    private final TicketPurchasePresenter purchasePresenter;
    private final int quantity;
    private final String captchaToken;
    private final TicketPriceScale priceScale;
    private final String eventId;
    /**
     * Every callback result and the countdown are posted here, so they run on the main thread and
     * can be removed with removeCallbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on first use by pciService().
     */
    private TicketPurchasePciService pciService;
    /**
     * The held seats: null before reserving, after the countdown expires and after cancelOrder.
     * Several actions return early while it is null.
     */
    private GetTicketsResponse reservation;
    /**
     * The patron's unexpired cards from the last successful wallet load; while this is null,
     * openPaymentSelector loads them first.
     */
    private List<PayMethodCreditCard> creditCards;
    private AccountDetail accountDetail;
    /**
     * The card chosen for checkout; checkout fills in its payment method id and submitCvv its
     * security code.
     */
    private WalletItem walletItem;
    /**
     * Kept across recreation through saveState and restoreState, so an accepted ESD dialog is not
     * asked again.
     */
    private boolean esdAccepted;
    /**
     * Guards reserve() against a second request while one is in flight.
     */
    private boolean reserving;
    /**
     * Set for the whole checkout, including the delayed re-sends, so placeOrder ignores repeated
     * taps; retryPayment and restart clear it.
     */
    private boolean placing;
    /**
     * Whether onPatron should open the selector (or the sign-in page); false for the quiet preload
     * after reserving.
     */
    private boolean openSelectorWhenLoaded;
    /**
     * Check-back-later re-sends so far for the current order; placeOrder resets it.
     */
    private int checkBackLaterAttempts;

    public CartPresenter2(CartView2 view, Ballpark ballpark, TicketPurchasePresenter purchasePresenter, int quantity,
                          String captchaToken, TicketPriceScale priceScale, String eventId) {
        this.view = view;
        this.ballpark = ballpark;
        this.purchasePresenter = purchasePresenter;
        this.quantity = quantity;
        this.captchaToken = captchaToken;
        this.priceScale = priceScale;
        this.eventId = eventId;
    }

    /**
     * Null when no ballpark was given; the requests then carry a null team id.
     */
    private String teamId() {
        return ballpark != null ? ballpark.getTeamId() : null;
    }

    /**
     * The flow rules the data store holds for this team, or null when there is no data store.
     */
    private FlowResponse flowRules() {
        NtpClock store = purchasePresenter.getTicketDataStore();
        return store != null ? store.getFlowRules(teamId()) : null;
    }

    /** The box office's card and patron endpoints, at the same address as its ticket endpoints. */
    private synchronized TicketPurchasePciService pciService() {
        if (pciService == null) {
            AppConfig config = KoinJavaComponent.get(AppConfig.class);
            ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class, QualifierKt.named("NETWORKING"));
            pciService = factory.createService(TicketPurchasePciService.class, config.getBoxOffice(),
                    ApiServiceFactory.ClientType.BOX_OFFICE);
        }
        return pciService;
    }

    /**
     * Only the ESD acceptance is restored; a null bundle leaves it false.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            esdAccepted = savedInstanceState.getBoolean(STATE_ESD_ACCEPTED, false);
        }
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(STATE_ESD_ACCEPTED, esdAccepted);
    }

    public void onResume() {
        SelectedNTPGame game = purchasePresenter.getSelectedGame();
        if (game != null) {
            view.showMatchup(game);
        }
        view.showPreferredCard(LocalizedStrings.get("ntp_preferred_card_promo"));
        // With no held seats, they are reserved; otherwise they are redrawn and the countdown that
        // onPause stopped starts again.
        if (reservation == null) {
            reserve();
        } else {
            showReservation();
            startCountdown();
        }
        // A wallet item held by the flow is taken only when the cart has none yet, so a card
        // already applied here is not replaced on later resumes.
        WalletItem selected = purchasePresenter.getSelectedWalletItem();
        if (selected != null && walletItem == null) {
            selectWalletItem(selected);
        }
    }

    public void onPause() {
        // Stops the countdown while paused; the reservation itself stays held.
        mainHandler.removeCallbacks(countdown);
    }

    // --- reservation ---

    void reserve() {
        // A second call during a pending reservation is ignored; without a price scale nothing can
        // be reserved and the call is dropped quietly.
        if (reserving || priceScale == null) {
            return;
        }
        NtpClock store = purchasePresenter.getTicketDataStore();
        // Without a data store the flow cannot go on, so the restart dialog is shown instead.
        if (store == null) {
            purchasePresenter.showRestartDialog();
            return;
        }
        reserving = true;
        view.showRefreshing();
        // The selector stays disabled until the reservation succeeds.
        view.setPaymentSelectorEnabled(false);
        GetTicketsRequest request = new GetTicketsRequest.Builder()
                .teamId(teamId())
                .eventId(eventId)
                .ticketQuatity(quantity)
                .priceScaleId(priceScale.getPriceScaleId())
                .sectionId(priceScale.getSectionId())
                .buyerTypeId(priceScale.getBuyerTypeId())
                .captchaToken(captchaToken)
                .build();
        Call<GetTicketsResponse> call;
        // If the call cannot even be created, the state is reset and the user is offered retry or
        // restart, with this presenter as the step to restart.
        try {
            call = store.getService().getTickets(request, null);
        } catch (RuntimeException e) {
            Timber.e(e, "tickets not reserved");
            reserving = false;
            view.hideRefreshing();
            purchasePresenter.showRetryOrRestartError(true, this);
            return;
        }
        call.enqueue(new Callback<GetTicketsResponse>() {
            @Override
            public void onResponse(Call<GetTicketsResponse> c, final Response<GetTicketsResponse> response) {
                // The result is posted to the main handler, so onReserved runs on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An unsuccessful HTTP status is handled like a failure: onReserved gets
                        // null.
                        onReserved(response.isSuccessful() ? response.body() : null);
                    }
                });
            }

            @Override
            public void onFailure(Call<GetTicketsResponse> c, Throwable t) {
                Timber.w(t, "tickets not reserved");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onReserved(null);
                    }
                });
            }
        });
    }

    void onReserved(GetTicketsResponse response) {
        // Outcomes are handled in this order: no answer offers retry or restart; a box office
        // error goes to the flow's error handling; "check back later" shows the no-results dialog.
        // Only otherwise are the seats kept.
        reserving = false;
        view.hideRefreshing();
        if (response == null) {
            purchasePresenter.showRetryOrRestartError(true, this);
            return;
        }
        if (response.hasError()) {
            purchasePresenter.onCheckoutError(response.getErrorResponse(), this);
            return;
        }
        if (response.shouldCheckBackLater()) {
            purchasePresenter.showNoSearchResultsDialog();
            return;
        }
        reservation = response;
        showReservation();
        startCountdown();
        view.setPaymentSelectorEnabled(true);
        // Preloads the wallet without opening the selector.
        loadPatron(false);
    }

    void showReservation() {
        // Requires a held reservation. An empty section name falls back to the price scale's
        // description.
        String section = reservation.getReservedTickets().getTicketsSectionName();
        view.showSectionName(!TextUtils.isEmpty(section) ? section : priceScale.getSectionDescription());
        view.showTicketRows(reservation.getReservedTickets().getDisplayTickets());
        // For example, 2 reserved tickets give "2 " followed by the localized total label.
        view.showTotalPrice(reservation.getNumberOfTickets() + " " + LocalizedStrings.get("ntp_tickets_total_label"),
                reservation.getTicketsTotalPrice());
        view.showTicketFees(reservation.getTicketFeesList());
        view.showTaxFees(reservation.getTaxFeeList());
        view.showPerOrderFees(reservation.getPerOrderFeesList());
        // The grand total row is drawn only when the box office sent one.
        if (reservation.getGrandTotalFee() != null) {
            view.showGrandTotal(reservation.getGrandTotalFee());
        }
        view.showPlaceOrderText(LocalizedStrings.get("ntp_place_order_button") + " " + reservation.getGrandTotalString());
        if (!TextUtils.isEmpty(reservation.getViewFromSeatUrl())) {
            view.showSeatViewLink();
        }
        FlowResponse rules = flowRules();
        if (rules != null && !TextUtils.isEmpty(rules.getDisclaimer())) {
            view.showDisclaimerLink();
        }
        // The promo shows only when this event is listed among the rules' branding events and a
        // lock-screen branding exists.
        if (rules != null && eventId != null && rules.getScreenBrandingEvents().contains(eventId)) {
            ScreenBranding branding = rules.getScreenBranding(FlowRequest.SCREEN_BRANDING_LOCK_SCREEN);
            if (branding != null) {
                view.showPromo(branding);
            }
        }
        // A null summary is passed when no card is chosen yet.
        view.showPaymentMethod(walletItem != null ? walletItem.getSummaryString() : null);
    }

    /**
     * Redraws the remaining time every second and reschedules itself. Once the time is up it shows
     * zero, drops the reservation and tells the flow, which ends the chain.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // A cancelled or expired reservation stops the chain.
            if (reservation == null) {
                return;
            }
            long left = reservation.getMillisecondsUntilReservationExpires();
            if (left <= 0) {
                view.updateCountdown(0);
                reservation = null;
                purchasePresenter.showReservationTimeout();
                return;
            }
            view.updateCountdown(left);
            mainHandler.postDelayed(this, COUNTDOWN_TICK);
        }
    };

    void startCountdown() {
        // Removing first keeps a single chain running, even if startCountdown is called again
        // while the countdown is ticking.
        mainHandler.removeCallbacks(countdown);
        mainHandler.post(countdown);
    }

    /** The order's total in cents, as the pay method screens take it. */
    long totalFees() {
        // "19.99" times 100 gives 1998.9999999999998, so rounding rather than truncating yields
        // 1999. A null reservation, a missing amount or unparsable text all raise runtime
        // exceptions and give 0.
        try {
            return Math.round(Double.parseDouble(reservation.getOrderAmount()) * 100);
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    // --- wallet ---

    void loadPatron(final boolean openSelector) {
        // Kept until onPatron, so the answer to the latest load decides whether the selector
        // opens.
        openSelectorWhenLoaded = openSelector;
        view.showPaymentProgress();
        PatronRequest request = new PatronRequest.Builder()
                .teamId(teamId())
                .eventId(eventId)
                .workflowId(reservation != null ? reservation.getWorkflowId() : null)
                .patronId(purchasePresenter.getPaymentToken())
                .build();
        Call<PatronResponse> call;
        try {
            // If the call cannot be created, the progress is only hidden; the cart stays usable
            // and openPaymentSelector can repeat the load.
            call = pciService().patron(request, null);
        } catch (RuntimeException e) {
            Timber.e(e, "patron not loaded");
            view.hidePaymentProgress();
            return;
        }
        call.enqueue(new Callback<PatronResponse>() {
            @Override
            public void onResponse(Call<PatronResponse> c, final Response<PatronResponse> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPatron(response.isSuccessful() ? response.body() : null);
                    }
                });
            }

            @Override
            public void onFailure(Call<PatronResponse> c, Throwable t) {
                Timber.w(t, "patron not loaded");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPatron(null);
                    }
                });
            }
        });
    }

    void onPatron(PatronResponse response) {
        view.hidePaymentProgress();
        // A missing answer is ignored and creditCards stays as it was, so if it was null the next
        // openPaymentSelector loads again.
        if (response == null) {
            return;
        }
        // The box office wants sign-in; the page opens only when the user asked for the selector,
        // not during the quiet preload.
        if (response.hasErrorWithAuthUrl()) {
            if (openSelectorWhenLoaded) {
                purchasePresenter.showAuthWebView(response.getAuthUrlForToken());
            }
            return;
        }
        if (response.hasError()) {
            purchasePresenter.onCheckoutError(response.getErrorResponse(), this);
            return;
        }
        // Only unexpired cards are kept.
        creditCards = response.getUnexpiredCreditCardList();
        accountDetail = response.getAccountDetail();
        if (openSelectorWhenLoaded) {
            openSelectorWhenLoaded = false;
            purchasePresenter.showPayMethodSelector(totalFees(), creditCards);
        }
    }

    public void openPaymentSelector() {
        // There is nothing to pay for without held seats.
        if (reservation == null) {
            return;
        }
        if (creditCards != null) {
            purchasePresenter.showPayMethodSelector(totalFees(), creditCards);
        } else {
            loadPatron(true);
        }
    }

    /** After the sign-in page: the patron's token, then the patron's wallet. */
    public void selectPaymentMethod(String token) {
        // The token is stored in the flow before loadPatron reads it back as the patron id.
        purchasePresenter.setPaymentToken(token);
        loadPatron(true);
    }

    public void selectWalletItem(WalletItem item) {
        walletItem = item;
        view.showPaymentMethod(item != null ? item.getSummaryString() : null);
        // A null item clears the shown method and leaves the place order button as it was.
        if (item == null) {
            return;
        }
        // A stored card (one not entered by the user) without a security code needs the CVV first;
        // otherwise placing the order is enabled at once.
        if (!item.isUserEntered() && TextUtils.isEmpty(item.getSecurityCode())) {
            view.showCvvPrompt(LocalizedStrings.get("ntp_cvv_prompt") + " " + item.getSummaryString());
        } else {
            view.enablePlaceOrder();
        }
    }

    public void submitCvv(String cvv) {
        // Accepts 3 or 4 digits after trimming. " 123 " passes as "123", while "12", "12345" or
        // "12a" show the invalid-CVV toast and keep the prompt open.
        if (walletItem == null || cvv == null || !cvv.trim().matches("\\d{3,4}")) {
            view.showToast(LocalizedStrings.get("ntp_error_invalid_cvv"));
            return;
        }
        walletItem.setSecurityCode(cvv.trim());
        view.dismissCvvPrompt();
        view.enablePlaceOrder();
    }

    // --- order ---

    public void placeOrder() {
        // Ignored without held seats or while a checkout is under way.
        if (reservation == null || placing) {
            return;
        }
        if (walletItem == null) {
            view.showToast(LocalizedStrings.get("ntp_error_msg_select_pay_method"));
            return;
        }
        // Accepting the ESD dialog through acceptEsd comes back here with esdAccepted set.
        if (reservation.isUserESDAcknowledgementRequired() && !esdAccepted) {
            view.showEsdDialog();
            return;
        }
        // Each new order starts the check-back-later count from zero, and a null request id marks
        // a first send.
        checkBackLaterAttempts = 0;
        checkout(null);
    }

    public void acceptEsd() {
        esdAccepted = true;
        view.dismissConfirmDialog();
        // Re-enters placeOrder, which now passes the ESD check.
        placeOrder();
    }

    public void retryPayment() {
        // Clears the in-progress guard so the repeated placeOrder is not ignored.
        placing = false;
        placeOrder();
    }

    void checkout(final String requestId) {
        placing = true;
        // A card without a payment method id gets one from the flow by its card type code; the id
        // stays on the wallet item for later re-sends.
        if (walletItem.getPaymentMethodId() == null) {
            walletItem.setPaymentMethodId(purchasePresenter.getPaymentMethodId(walletItem.getCardTypeCode()));
        }
        // Built afresh on each send from the current reservation and card; this same request
        // object goes on to the confirmation.
        final CheckoutRequest request = new CheckoutRequest.Builder()
                .teamId(teamId())
                .eventId(eventId)
                .workflowId(reservation.getWorkflowId())
                .orderAmount(reservation.getOrderAmount())
                .accountDetail(accountDetail)
                .cart(reservation.getCart())
                .guid(purchasePresenter.getSessionId())
                .walletItem(walletItem)
                .build();
        view.showProgress(LocalizedStrings.get("ntp_placing_order"));
        Call<CheckoutResponse> call;
        try {
            // The third and fourth arguments are set only on a re-send, to "true" and the
            // check-back-later request id; a first send passes null for both.
            call = pciService().checkout(request, null, requestId != null ? "true" : null, requestId);
        } catch (RuntimeException e) {
            Timber.e(e, "order not placed");
            // A call that cannot be created is handled like a failed one and leads to the retry
            // error.
            onCheckedOut(request, null);
            return;
        }
        call.enqueue(new Callback<CheckoutResponse>() {
            @Override
            public void onResponse(Call<CheckoutResponse> c, final Response<CheckoutResponse> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCheckedOut(request, response.isSuccessful() ? response.body() : null);
                    }
                });
            }

            @Override
            public void onFailure(Call<CheckoutResponse> c, Throwable t) {
                Timber.w(t, "order not placed");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCheckedOut(request, null);
                    }
                });
            }
        });
    }

    void onCheckedOut(CheckoutRequest request, CheckoutResponse response) {
        // Short-circuit: the counter is read and raised only for check-back-later answers. With
        // attempts at 0 to 9 the check passes and a re-send is scheduled; at 10 it fails and the
        // answer falls through to the retry error below.
        if (response != null && response.shouldCheckBackLater()
                && checkBackLaterAttempts++ < CHECK_BACK_LATER_ATTEMPTS) {
            final String requestId = response.getCheckBackLaterRequestId();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The seats may have been cancelled or may have expired during the delay; the
                    // order then stops quietly instead of sending.
                    if (reservation == null) {
                        placing = false;
                        view.hideProgress();
                        return;
                    }
                    checkout(requestId);
                }
            }, CHECK_BACK_LATER_DELAY);
            return;
        }
        placing = false;
        view.hideProgress();
        // Reached when there is no answer, or when "check back later" comes after the re-sends are
        // used up.
        if (response == null || response.shouldCheckBackLater()) {
            purchasePresenter.showRetryPayMethodError(this);
            return;
        }
        if (response.hasError()) {
            purchasePresenter.onCheckoutError(response.getErrorResponse(), this);
            return;
        }
        // The order is placed, so the countdown must not fire a timeout on top of the
        // confirmation.
        mainHandler.removeCallbacks(countdown);
        // A patron id that the response marks as not applicable goes on as null.
        purchasePresenter.showConfirmation(request, response, response.isPatronIdNA() ? null : response.getPatronId());
    }

    /** Gives the reserved seats back, then leaves the cart. */
    public void cancelOrder() {
        // The reservation is cleared before the release request, so the countdown, a pending
        // check-back-later re-send and the guarded actions see no held seats.
        mainHandler.removeCallbacks(countdown);
        GetTicketsResponse held = reservation;
        reservation = null;
        NtpClock store = purchasePresenter.getTicketDataStore();
        if (held != null && store != null) {
            RemoveTicketsRequest request = new RemoveTicketsRequest.Builder()
                    .teamId(teamId())
                    .eventId(eventId)
                    .offerId(held.getTicketResponseOfferId())
                    .cart(held.getCart())
                    .build();
            try {
                // The release is fire and forget: its answer is ignored and a failure is only
                // logged, and the cart is left either way.
                store.getService().removeTickets(request, null).enqueue(new Callback<RemoveTicketsResponse>() {
                    @Override
                    public void onResponse(Call<RemoveTicketsResponse> c, Response<RemoveTicketsResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<RemoveTicketsResponse> c, Throwable t) {
                        Timber.w(t, "reserved tickets not removed");
                    }
                });
            } catch (RuntimeException e) {
                Timber.e(e, "reserved tickets not removed");
            }
        }
        purchasePresenter.resetWalletAndPop();
    }

    /** Leaving the cart gives up the reservation: ask first. */
    public void onBackPressed() {
        if (reservation != null) {
            view.showWarningDialog();
        } else {
            // Without held seats there is nothing to give up, so the wallet is reset and the cart
            // is left straight away.
            purchasePresenter.resetWalletAndPop();
        }
    }

    public void showDisclaimer() {
        purchasePresenter.showDisclaimer();
    }

    public void showSeatView() {
        // Shows the view from the seat only while seats are held and the box office gave its
        // address.
        if (reservation != null && !TextUtils.isEmpty(reservation.getViewFromSeatUrl())) {
            view.showImageOverlay(reservation.getViewFromSeatUrl(), reservation.getReservedTickets().getTicketsSectionName());
        }
    }

    public void dismissImageOverlay() {
        view.hideImageOverlay();
    }

    @Override
    public void onTicketClick(CartTicketItem ticketItem) {
        // The total is 0 when no seats are held.
        purchasePresenter.showExtendedSeatDescription(reservation != null ? totalFees() : 0L, ticketItem);
    }

    // --- TicketFlowPresenter ---

    @Override
    public void restart() {
        // Called by the flow's error handling. placing is cleared so placeOrder is not blocked;
        // without seats the reservation is made again, otherwise the order is placed again.
        placing = false;
        if (reservation == null) {
            reserve();
        } else {
            placeOrder();
        }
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
