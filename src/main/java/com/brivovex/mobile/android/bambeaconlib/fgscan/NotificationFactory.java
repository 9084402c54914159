/*
 * Builds the ongoing notification of the foreground scan, first creating its channel on Android O
 * and later, where the builder needs a channel id.
 */
package com.brivovex.mobile.android.bambeaconlib.fgscan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Makes the notification that the foreground scan shows while it runs, with a "Stop" action that stops the scan
 * (ForegroundScanService.createKillIntent).
 */
public class NotificationFactory {

    /**
     * One channel shared by every scan notification, created once and then reused.
     */
    static final String CHANNEL_ID = "bambeaconlib_scan";

    public Notification createNotification(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Checked before creating, so repeated calls keep the existing channel.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Nearby offers",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The small icon is the app's own icon, and the Stop action is given no icon (0).
        return builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("Looking for nearby offers")
                .setOngoing(true)
                .addAction(new Notification.Action.Builder(0, "Stop",
                        ForegroundScanService.createKillIntent(context)).build())
                .build();
    }
}
