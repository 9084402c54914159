/*
 * Display contract for the confirmation screen. Its ticket rows, the three fee lists and the
 * section name use the same item types as CartView2. The grand total is added as a separate row
 * through addGrandTotalRow. Event detail progress and the two exit buttons are shown separately.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;

import java.util.List;

/**
 * The purchase flow's confirmation screen as ConfirmationPresenter drives it: the order's number,
 * recipient, tickets and fees, and the buttons that leave the flow.
 */
public interface ConfirmationView extends OrderSummaryView {

    void showThankYouMessage(String thankYouMessage);

    void showConfirmationNumber(String confirmationNumber);

    void showEmailRecipient(String emailRecipient);

    void setEvent(TicketMatchup event);

    void showSectionName(String sectionName);

    void showTicketRows(List<CartTicketItem> tickets);

    /**
     * Takes a label and a price already formatted as strings; no amounts are computed here.
     */
    void showTotalTicketPrice(String label, String price);

    void showTicketFees(List<CartFeeItem> ticketFees);

    void showTaxFees(List<CartFeeItem> taxFees);

    void showPerOrderFees(List<CartFeeItem> perOrderFees);

    void addGrandTotalRow(CartFeeItem grandTotal);

    /**
     * Pairs with hideEventDetailProgress.
     */
    void showEventDetailProgress();

    void hideEventDetailProgress();

    void showEventDetailButton();

    void showDoneButton();

    void showImageOverlay(String imageUrl, String seatDescription);

    void hideImageOverlay();

    void showPromo(ScreenBranding screenBranding);
}
