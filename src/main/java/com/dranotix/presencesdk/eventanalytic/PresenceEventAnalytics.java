package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the SDK's analytics events to the host app as local broadcasts; the action names the
 * event and the extras carry its data.
 */
public class PresenceEventAnalytics {
    private final Context context;

    public PresenceEventAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public void sendAnalyticEvent(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendAnalyticEvent(String action) {
        sendAnalyticEvent(new Intent(action));
    }
}
