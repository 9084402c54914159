package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;

import java.util.List;

/**
 * Each list groups cart fee rows by scope: per ticket, per order and tax.
 */
public interface OrderSummary {
    List<CartFeeItem> getTicketFeesList();
    List<CartFeeItem> getPerOrderFeesList();
    List<CartFeeItem> getTaxFeeList();
    /**
     * This is the total amount for the entire order with all fees and taxes.
     */
    CartFeeItem getGrandTotalFee();
}
