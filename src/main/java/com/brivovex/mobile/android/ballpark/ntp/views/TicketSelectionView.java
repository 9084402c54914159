package com.brivovex.mobile.android.ballpark.ntp.views;

/**
 * A ticket selection screen (TicketSelectionFragment): its loading state, the ticket-quantity
 * picker and the quantity shown on its button.
 */
public interface TicketSelectionView {

    void showLoading();

    void hideLoading();

    void showNumberPicker(int initialQuantity, int min, int max);

    void showTicketCount(int numberOfTickets);
}
