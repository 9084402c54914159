package com.brivovex.mobile.android.ballpark.ntp.handlers;

import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;

/**
 * Told when the user taps a cart ticket row that has extended seat information.
 */
public interface TicketClickHandler {
    void onTicketClick(CartTicketItem ticketItem);
}
