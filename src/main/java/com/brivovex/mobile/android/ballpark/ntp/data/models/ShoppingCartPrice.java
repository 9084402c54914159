/*
 * Keeps a ticket price, a subtotal and a fee list as BigDecimal values and formats them as dollar
 * strings. The cart total is the subtotal plus the sum of all fee amounts. Instances come only
 * from the package-level Builder.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Encompasses data required to express costs associated with shopping cart request.
 */
public class ShoppingCartPrice {

    BigDecimal pricePerTicket;
    BigDecimal ticketSubtotal;
    List<Fee> fees;


    public String getPricePerTicket() {
        // Rounds to two decimals after a dollar sign, so 12.5 gives "$12.50".
        return String.format("$%.2f", pricePerTicket.doubleValue());
    }

    public String getSubtotalAmount() {
        return String.format("$%.2f", ticketSubtotal.doubleValue());
    }

    public String getFeesTotal() {
        return String.format("$%.2f", getFeesTotalAmount().doubleValue());
    }

    public String getCartTotal() {
        return String.format("$%.2f", ticketSubtotal.add(getFeesTotalAmount()));
    }

    private BigDecimal getFeesTotalAmount() {
        // Starts at zero, so an empty fee list totals "$0.00".
        BigDecimal total = new BigDecimal(0.0d);
        for (Fee fee : fees) {
            total = total.add(new BigDecimal(fee.amount));
        }
        return total;
    }

    private ShoppingCartPrice(Builder builder) {
        this.pricePerTicket = new BigDecimal(builder.pricePerTicket);
        this.ticketSubtotal = new BigDecimal(builder.ticketSubtotal);
        // Copies the list so later changes to the builder's list do not alter the fees. fees must
        // be set, since copying a null list throws NullPointerException.
        this.fees = new ArrayList<>(builder.fees);
    }

    static class Builder {
        double pricePerTicket;
        double ticketSubtotal;
        List<Fee> fees;

        public Builder() {

        }

        public Builder pricePerTicket(double price) {
            this.pricePerTicket = price;
            return this;
        }

        public Builder ticketSubtotal(double amount) {
            this.ticketSubtotal = amount;
            return this;
        }

        public Builder fees(List<Fee> fees) {
            this.fees = fees;
            return this;
        }

        public ShoppingCartPrice build() {
            return new ShoppingCartPrice(this);
        }
    }
}
