/*
 * A GCM listener that turns incoming messages into system notifications. A message with a deep
 * link becomes a one-shot notification that opens that URI. Any other message is parsed into a
 * NotificationMessage and shown with big text, a blue LED and optional sound, but only when push
 * settings allow notifications. The channel picks the tap target: the general channel opens
 * OnBoardActivity, a team channel opens it with the message, and other channels get no content
 * intent. A message with no channel produces no notification.
 */
package com.brivovex.mobile.android.ballpark.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.onboard.activities.OnBoardActivity;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.google.android.gms.gcm.GcmListenerService;

import java.text.SimpleDateFormat;

public class BallparkPushIntentService extends GcmListenerService {
    private static final String logTag = BallparkPushIntentService.class.getSimpleName();
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    @Override
    public void onMessageReceived(String senderId, Bundle data) {
        // Whether this key is present decides the path; the notification-enabled setting is
        // checked only on the data-message path.
        String deepLink = data.getString("adb_deeplink");
        if(deepLink != null) {
            showDeepLinkNotification(data.getString("message"), deepLink);
        } else {
            handleDataMessage(data);
        }
    }

    private void showDeepLinkNotification(String message, String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means each deep-link notification's tap intent can be
        // sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle((CharSequence) "Arena Guide")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, mBuilder.build()); // id 0 replaces any previous deep link notification
    }

    private void handleDataMessage(Bundle data) {
        // Data messages are dropped without any log when notifications are disabled.
        if(com.brivovex.mobile.android.ballpark.push.settings.PushSettings.areNotificationsEnabled()) {
            Logger.log(logTag, "onMessage ..." + data.toString());
            NotificationMessage messageObj = new NotificationMessage(data);
            buildNotification(messageObj);
        }
    }

    private void buildNotification(NotificationMessage message) {
        Logger.log(logTag, "inside buildNotification ... " + message.toString());
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setTicker(message.getBody())
                        .setGroup("ballpark_notification_group_key")
                        .setAutoCancel(true);

        // small icon
        mBuilder.setSmallIcon(R.drawable.icon_notification);

        TaskStackBuilder resultStackBuilder = null;
        // A null or empty channel skips everything below, so no notification is posted.
        if(!TextUtils.isEmpty(message.getChannel())) {
            if("ballpark.general".equalsIgnoreCase(message.getChannel())) {
                resultStackBuilder = buildGeneralTaskStack(message);
            } else if (!"ballpark.team-ann".equalsIgnoreCase(message.getChannel())
                    && !TextUtils.isEmpty(message.getTeamId()) && message.getChannel().endsWith(message.getTeamId())) {
                resultStackBuilder = buildTeamTaskStack(message);
            }

            if (resultStackBuilder != null) {
                // Using the message hash as the request code gives different messages separate
                // pending intents, and FLAG_UPDATE_CURRENT refreshes the extras for an equal
                // message.
                mBuilder.setContentIntent(resultStackBuilder.getPendingIntent(message.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT));
            }

            NotificationCompat.BigTextStyle mBigTextStyle = new NotificationCompat.BigTextStyle();
            mBigTextStyle.bigText(message.getBody());
            mBuilder.setStyle(mBigTextStyle);

            // content title
            mBuilder.setContentTitle((CharSequence) "Arena Guide");

            // content text
            mBuilder.setContentText(message.getBody());

            Notification mNotification = mBuilder.build();
            // The LED fields are set on the built Notification: blue, on for 300 ms and off for
            // 3000 ms.
            mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;

            mNotification.ledARGB = Color.BLUE;
            mNotification.ledOnMS = 300;
            mNotification.ledOffMS = 3000;

            // Sound is added through the defaults flags only when the push settings enable it.
            if(com.brivovex.mobile.android.ballpark.push.settings.PushSettings.isSoundEnabled()){
                mNotification.defaults |= Notification.DEFAULT_SOUND;
            }

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the message hash, so a message with the same body, team id and channel
            // replaces the earlier notification.
            mNotificationManager.notify(message.hashCode(), mNotification);
        }
    }

    /**
     * A back stack with a single entry that opens OnBoardActivity with no message data.
     */
    private TaskStackBuilder buildGeneralTaskStack(NotificationMessage message) {
        TaskStackBuilder mTaskStackBuilder = TaskStackBuilder.create(this);
        mTaskStackBuilder.addNextIntent(new Intent(this, OnBoardActivity.class));
        return mTaskStackBuilder;
    }

    /**
     * OnBoardActivity.newIntent receives the message so the launched screen gets its fields.
     */
    private TaskStackBuilder buildTeamTaskStack(NotificationMessage message) {
        TaskStackBuilder mTaskStackBuilder = TaskStackBuilder.create(this);
        mTaskStackBuilder.addNextIntent(OnBoardActivity.newIntent(this, message));
        return mTaskStackBuilder;
    }
}
