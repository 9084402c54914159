package com.brivovex.mobile.android.ballpark.today.view;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;

/**
 * What the Today tab's event views ask of their host (TodayFragment): the actions of their buttons for an
 * event at a ballpark, and whether check-in is open for it.
 */
public interface TodayItemCallback {

    void onCheckInClicked(Ballpark ballpark, Event event);

    void onAccountLinkClicked(String accountLink);

    void onBuyTicketsClicked(boolean isToday, Ballpark ballpark, Event event);

    void onUpgradeTicketsClicked(Ballpark ballpark, Event event);

    void onEventViewed(Event event);

    boolean isCheckInAllowed(Ballpark ballpark, Event event);

    void onScanTicketsClicked(Ballpark ballpark, EventSummary eventSummary);

    void onPhotosClicked(Ballpark ballpark, Event event);

    void onBallparkClicked(String ballparkId);

    void onManageTicketsClicked(Ballpark ballpark, Event event);

    /** The buy-tickets button of the view shown when there is no ticket (TodayNoTicketView). */
    void onBuyTickets();
}
