package com.brivovex.mobile.android.ballpark.ntp.views.models;

/**
 * One fee line shown in the cart and the order summary (a label and its formatted amount); the
 * total row is shown in bold by CartFeeRow.
 */
public interface CartFeeItem {
    String getLabel();

    String getAmount();

    boolean isTotalRow();
}
