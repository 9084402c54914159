package com.brivovex.mobile.android.ballpark.ntp.presenters;

/**
 * A step of the ticket purchase flow as the flow's error dialogs drive it: restart the step
 * (retry), hide the keyboard and stay, or leave the flow.
 */
public interface TicketFlowPresenter {

    void restart();

    void hideKeyboard();

    void exit();
}
