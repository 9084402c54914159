/*
 * An IntentService that runs push-channel commands on its worker thread. Static start helpers put
 * an "extras_option" value into an intent; subscription updates also carry the app-news flag and a
 * ticket event list. onHandleIntent dispatches on that value to PushManager's activate,
 * reactivate, deactivate or updateSubscriptions. Every command except activation then broadcasts
 * its outcome with a comment and a result code, using fields that each command overwrites before
 * it broadcasts.
 */
package com.brivovex.mobile.android.ballpark.push;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.brivovex.mobile.android.ballpark.push.models.TicketEventInfo;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.brivovex.mobile.android.pushservice.v2.exception.CalvetraDataConnectionException;

import java.util.ArrayList;
import java.util.List;

/*
 * <p>
 * An {@link IntentService} subclass for triggering channel commands in push_id
 * service through the PushManager.
 * </p>
 */
public class ChannelIntentService extends IntentService {

    /**
     * Serves both as the worker thread name passed to super and as the log tag.
     */
    public static final String TAG = ChannelIntentService.class.getSimpleName();
    /**
     * Starts as canceled and is set again by each command before any broadcast.
     */
    private int resultCode = Activity.RESULT_CANCELED;
    private String comments = "";

    /**
     * Constructor.
     */
    public ChannelIntentService() {
        super(TAG);
    }

    /**
     * Constructor.
     */
    public ChannelIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(final Intent intent) {
        // Each static start helper sets this extra. Matching ignores case, and an unrecognised
        // value does nothing.
        String extrasOption = intent.getStringExtra("extras_option");

        if (extrasOption.equalsIgnoreCase("extras_activate_user")) {
            try {
                // Activation builds a request with app news on and a null team list; a failure is
                // only logged and nothing is broadcast.
                PushManager.getInstance().activate(SubscriptionRequestFactory.create(true, null));
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        } else if (extrasOption.equalsIgnoreCase("extras_reactivate_user")) {
            // Only CalvetraDataConnectionException is caught here. Any other exception escapes the
            // handler with no broadcast.
            try {
                PushManager.getInstance().reactivate();
                // The result is marked OK only after reactivate returns without throwing.
                resultCode = Activity.RESULT_OK;
                comments = "Re-activating user";
                broadcastSuccess(comments, resultCode);
            } catch (CalvetraDataConnectionException e) {
                Logger.error(TAG, e.getMessage());
                resultCode = Activity.RESULT_CANCELED;
                comments = "Error re-activating user";
                broadcastFailure(comments, resultCode);
            }
        } else if (extrasOption.equalsIgnoreCase("extras_deactivate_user")) {
            try {
                PushManager.getInstance().deactivate();
                resultCode = Activity.RESULT_OK;
                comments = "De-activating user";
                broadcastSuccess(comments, resultCode);
            } catch (CalvetraDataConnectionException e) {
                Logger.error(TAG, e.getMessage());
                resultCode = Activity.RESULT_CANCELED;
                comments = "Error de-activating user";
                broadcastFailure(comments, resultCode);
            }
        } else if (extrasOption.equalsIgnoreCase("extras_update_all_subscriptions")) {
            try {
                // Defaults to true when the extra is missing.
                boolean isAppNewsAnnChecked = intent.getBooleanExtra("extras_is_app_news_ann_checked", true);
                ArrayList<TicketEventInfo> teamTicketEventInfoList =
                        intent.getParcelableArrayListExtra("extras_team_ticket_event_info_list");

                PushManager.getInstance().updateSubscriptions(
                        SubscriptionRequestFactory.create(isAppNewsAnnChecked, teamTicketEventInfoList));

                resultCode = Activity.RESULT_OK;
                comments = "Updated user notification preferences";
                broadcastSuccess(comments, resultCode);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
                resultCode = Activity.RESULT_CANCELED;
                comments = "Error updating notification preferences";
                broadcastFailure(comments, resultCode);
            }
        }
    }

    /**
     * Success and failure both call the same sender; only the comment and code they pass differ.
     */
    private void broadcastSuccess(String comments, int resultCode) {
        sendBroadcastResult(comments, resultCode);
    }

    private void broadcastFailure(String comments, int resultCode) {
        sendBroadcastResult(comments, resultCode);
    }

    private void sendBroadcastResult(String comments, int resultCode) {
        // Receivers filter on this action and read the "notification_comments" and "result"
        // extras.
        Intent broadcastIntent = new Intent("com.brivovex.mobile.android.ballpark.channel");
        broadcastIntent.putExtra("notification_comments", comments);
        broadcastIntent.putExtra("result", resultCode);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Start activate user.
     *
     * @param context Required Activity context to dispatch the start service intent.
     */
    public static void startActivateUser(Activity context) {
        // A null context starts nothing; the same check guards every helper.
        if (context != null) {
            Intent intent = new Intent(context, ChannelIntentService.class);
            intent.putExtra("extras_option",
                    "extras_activate_user");
            context.startService(intent);
        }
    }

    /**
     * Start re-activate user.
     */
    public static void startReactivateUser(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, ChannelIntentService.class);
            intent.putExtra("extras_option",
                    "extras_reactivate_user");
            context.startService(intent);
        }
    }

    /**
     * Start de-activate user.
     */
    public static void startDeactivateUser(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, ChannelIntentService.class);
            intent.putExtra("extras_option",
                    "extras_deactivate_user");
            context.startService(intent);
        }
    }

    /**
     * Start to update all subscriptions for a user.
     */
    public static void startUpdateSubscriptions(Activity context,
                                                boolean isAppNewsAnnChecked,
                                                List<TicketEventInfo> teamTicketEventInfoList) {
        if (context != null) {
            Intent intent = new Intent(context, ChannelIntentService.class);
            intent.putExtra("extras_option",
                    "extras_update_all_subscriptions");
            intent.putExtra("extras_is_app_news_ann_checked", isAppNewsAnnChecked);
            // The cast requires the caller's list to actually be an ArrayList at runtime; any
            // other List implementation throws ClassCastException here.
            intent.putParcelableArrayListExtra("extras_team_ticket_event_info_list", (ArrayList<TicketEventInfo>) teamTicketEventInfoList);
            context.startService(intent);
        }
    }
}
