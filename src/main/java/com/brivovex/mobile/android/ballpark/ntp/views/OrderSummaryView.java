package com.brivovex.mobile.android.ballpark.ntp.views;

/**
 * A screen of the purchase flow that shows an order summary (the cart and the confirmation); the
 * fee rows are added by OrderSummaryFragment.
 */
public interface OrderSummaryView {
}
