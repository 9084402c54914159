package com.brivovex.mobile.android.ballpark.ntp.views;

/**
 * The dialog shown while a ticket purchase session starts (InitialiseTicketFragment).
 */
public interface InitialiseTicketView {

    void showError(String error);
}
