package com.brivovex.mobile.android.ballpark.ntp.views;

/**
 * The seat-map preview of one price scale (TicketSeatMapPreviewFragment).
 */
public interface SeatMapView {

    /** Shows the map with the scale's sections marked, then the plain map over it. */
    void loadSeatMap(String seatMapUrl, String seatMapUrlNoSelections);
}
