/*
 * Display contract for the cart screen. It extends the empty OrderSummaryView marker and adds the
 * ticket rows, the fee groups and the grand total, the pay method, and the progress and dialog
 * states. Several methods come in show and hide (or show and dismiss) pairs, so a caller that
 * shows a state is expected to clear it again.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;

import java.util.List;

/**
 * The purchase flow's cart as CartPresenter2 drives it: the reserved tickets, their fees and the
 * reservation's countdown, the pay method, and the order's dialogs.
 */
public interface CartView2 extends OrderSummaryView {

    /**
     * Pairs with hideRefreshing.
     */
    void showRefreshing();

    void hideRefreshing();

    Context getContext();

    void showPreferredCard(String preferredCard);

    void showMatchup(TicketMatchup ticketMatchup);

    /**
     * Receives a plain long; this interface does not fix its unit or format.
     */
    void updateCountdown(long countdown);

    void showSectionName(String sectionName);

    void showTicketRows(List<CartTicketItem> tickets);

    void showTotalPrice(String label, String amount);

    void showPlaceOrderText(String text);

    void showTicketFees(List<CartFeeItem> fees);

    void showTaxFees(List<CartFeeItem> fees);

    void showPerOrderFees(List<CartFeeItem> fees);

    /**
     * A single fee item, shown apart from the ticket, tax and per-order fee lists.
     */
    void showGrandTotal(CartFeeItem fee);

    void showPaymentMethod(String paymentMethod);

    /**
     * Pairs with hidePaymentProgress; setPaymentSelectorEnabled is a separate call, so the
     * selector's state is not tied to this progress.
     */
    void showPaymentProgress();

    void hidePaymentProgress();

    void setPaymentSelectorEnabled(boolean enabled);

    void enablePlaceOrder();

    void showSeatViewLink();

    void showDisclaimerLink();

    void showProgress(String message);

    void hideProgress();

    void showWarningDialog();

    void showEsdDialog();

    void showPromo(ScreenBranding branding);

    void dismissConfirmDialog();

    void showImageOverlay(String url, String caption);

    void hideImageOverlay();

    void selectWalletItem(WalletItem item);

    /**
     * Pairs with dismissCvvPrompt; the prompt text comes from the caller.
     */
    void showCvvPrompt(String prompt);

    void showToast(String message);

    void dismissCvvPrompt();
}
