package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A fee or tax of an order: per ticket (ticketFee, ticketFeesNonTaxTotal, ticketFeesTaxTotal) or
 * per order (orderFee). The amount is in the order's currency; the display strings are the cart's
 * label and formatted amount for the fee row.
 */
public class Fee implements Serializable {
    String name;
    String description;
    double amount;

    public String getFeeDisplayString() {
        return description != null && !description.isEmpty() ? description : name;
    }

    public String getFeeAmountString() {
        return DecimalFormat.getCurrencyInstance().format(amount);
    }

    public String getPerOrderFeeDisplayString() {
        return getFeeDisplayString();
    }

    public String getPerOrderFeeAmountDisplayString() {
        return getFeeAmountString();
    }
}
