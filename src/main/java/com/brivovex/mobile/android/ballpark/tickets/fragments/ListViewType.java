package com.brivovex.mobile.android.ballpark.tickets.fragments;

/**
 * Which list TicketListActivity shows (passed in its "extras_listview_type" extra): the upcoming
 * events, the upcoming events the user holds tickets for, or one event's tickets.
 */
public enum ListViewType {
    UPCOMING,
    UPCOMING_TICKETED,
    TICKET
}
