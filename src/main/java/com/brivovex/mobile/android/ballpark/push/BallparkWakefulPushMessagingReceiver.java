package com.brivovex.mobile.android.ballpark.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@link android.content.BroadcastReceiver} is enabled for wake lock
 * support and receives GCM messages. It starts a service to process messages.
 */
public class BallparkWakefulPushMessagingReceiver extends WakefulBroadcastReceiver {

    private static final String logTag = BallparkWakefulPushMessagingReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // launch the service that will process the notification
        Logger.log(logTag, "inside onReceive...");
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(AppContext.getContext());
        String messageType = gcm.getMessageType(intent);
        Logger.log(logTag, "messageType: " + messageType);
        // Only "gcm" data messages are forwarded. Other message types return without starting the
        // service.
        if ("gcm".equals(messageType)) {
            // setComponent retargets the received intent itself, so the service gets the original
            // extras.
            Intent handlingIntent = intent.setComponent(
                    new ComponentName(context.getPackageName(), BallparkPushIntentService.class.getName()));
            startWakefulService(context, handlingIntent);
            setResult(Activity.RESULT_OK, null, null);
        }
    }
}
