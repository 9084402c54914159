package com.brivovex.mobile.android.ballpark.ntp.presenters;

/**
 * Drives the seat-map preview through the screen's life cycle.
 */
public interface SeatMapPresenter {

    void resume();

    void pause();
}
