package com.brivovex.mobile.android.ballpark.onboard.data;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummaries;
import com.brivovex.mobile.android.ballpark.models.tickets.PendingReceivedTicket;
import com.brivovex.mobile.android.ballpark.push.NotificationMessage;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import org.json.JSONObject;

import java.util.List;

/**
 * The onboarding's data, one for the application: the ballparks and the current one are the app's ballpark
 * store (BallparkLookup); the push message that opened the app and a received ticket not yet handled are
 * kept here for the screens that follow.
 */
public class DataManager {

    private static DataManager instance;

    private NotificationMessage notificationMessage;
    private PendingReceivedTicket pendingReceivedTicket;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private BallparkLookup lookup() {
        return BallparkLookup.getInstance();
    }

    /** The loaded ballparks as venues. */
    public List<BallparkVenueCompact> getBallparkVenues() {
        return lookup().getVenues();
    }

    /** The loaded ballpark of this (venue) id, or null. */
    public Ballpark getBallpark(String venueId) {
        return lookup().getBallpark(venueId);
    }

    public Ballpark getCurrentBallpark() {
        return lookup().getSelectedBallpark();
    }

    public void setCurrentBallpark(Ballpark ballpark) {
        lookup().setSelectedBallpark(ballpark);
    }

    /** The box office's ticket summaries: the venues' ticket counts. */
    public void saveTicketSummaries(Context context, JSONObject summaries) {
        lookup().setEventSummaries(new EventSummaries(summaries));
    }

    public synchronized NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }

    public synchronized void setNotificationMessage(NotificationMessage message) {
        notificationMessage = message;
    }

    /** A received ticket forward not handled yet, or null. */
    public synchronized PendingReceivedTicket getPendingReceivedTicket() {
        return pendingReceivedTicket;
    }
}
