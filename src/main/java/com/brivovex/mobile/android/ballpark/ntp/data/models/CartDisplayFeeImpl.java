/*
 * Supplies one cart fee line, made of a label, amount text and whether it is the total row,
 * through the CartFeeItem interface. The Builder gathers the three values and build() copies them
 * into a new instance, so later Builder changes don't alter items already built.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;

/**
 * Implementation of CartFeeItem to describe each line item displayed in the cart
 * (non view related, but related to cart behavior)
 */
public class CartDisplayFeeImpl implements CartFeeItem {
    /**
     * builder pattern
     */
    public static class Builder {
        String label;
        String amount;
        /**
         * Defaults to false, so only rows built with isTotalRow(true) report as totals.
         */
        boolean isTotalRow;

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder isTotalRow(boolean isTotalRow) {
            this.isTotalRow = isTotalRow;
            return this;
        }

        public CartDisplayFeeImpl build() {
            return new CartDisplayFeeImpl(this);
        }
    }

    String label;
    String amount;
    boolean isTotalRow;

    private CartDisplayFeeImpl(Builder builder) {
        label = builder.label;
        amount = builder.amount;
        isTotalRow = builder.isTotalRow;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public boolean isTotalRow() {
        return isTotalRow;
    }
}
