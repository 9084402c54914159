package com.brivovex.mobile.android.ballpark.ntp.adapters;

import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;

/**
 * Taps in the more-tickets list (MoreTicketsAdapter): a price-scale row, or the trailing "all
 * tickets" link row.
 */
public interface MoreTicketsListener {

    void onPriceScaleClicked(TicketPriceScale ticketPriceScale);

    void onAllTicketsClicked();
}
