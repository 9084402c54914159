package com.brivovex.mobile.android.ballpark.ntp.views;

/**
 * Told when the user submits the security code typed into the cart's CVV prompt.
 */
public interface CvvSubmitListener {
    void submit(String cvv);
}
