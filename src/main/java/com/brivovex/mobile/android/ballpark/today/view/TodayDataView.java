package com.brivovex.mobile.android.ballpark.today.view;

import com.brivovex.mobile.android.ballpark.today.data.TicketResponse;

/**
 * The Today screen as its presenter (TodayPresenter) sees it: told the loaded tickets and how a
 * load or a refresh goes.
 */
public interface TodayDataView {

    /** The user's tickets for today arrived (the response carries its load time). */
    void onTicketsLoaded(TicketResponse ticketResponse);

    /** A refresh (a swipe, or coming back to a stale screen) started. */
    void onRefreshStarted();

    /** A refresh finished; the screen shows when the tickets were updated. */
    void onRefreshCompleted();

    /** Loading failed; the screen keeps what it shows. */
    void showRefreshError();

    /** The screen shows the time of the last update. */
    void showLastUpdated();

    /** Shows or hides the progress of a first load. */
    void showProgress(boolean loading);
}
