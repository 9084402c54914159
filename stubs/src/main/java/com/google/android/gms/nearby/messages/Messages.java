// Stand-in for com.google.android.gms.nearby.messages.Messages (play-services-nearby, which no registry here
// serves): subscribing for beacon messages. The stand-in (Local) has no BLE scanner: subscriptions are accepted at
// once and kept until unsubscribed, no message is ever found, and a delivered background intent carries none.
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface Messages {

    PendingResult<Status> subscribe(GoogleApiClient client, MessageListener listener, SubscribeOptions options);

    PendingResult<Status> unsubscribe(GoogleApiClient client, MessageListener listener);

    PendingResult<Status> subscribe(GoogleApiClient client, PendingIntent pendingIntent, SubscribeOptions options);

    PendingResult<Status> unsubscribe(GoogleApiClient client, PendingIntent pendingIntent);

    void handleIntent(Intent intent, MessageListener listener);

    final class Local implements Messages {

        /**
         * Options are kept but never read: no scan runs, onFound is never called and onExpired
         * never fires, whereas Nearby scans with the options' strategy, delivers matching messages
         * to the listener or intent and reports expiry.
         */
        private final Map<Object, SubscribeOptions> subscriptions = new ConcurrentHashMap<>();

        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, MessageListener listener, SubscribeOptions options) {
            if (client == null || !client.isConnected()) {
                return PendingResults.immediatePendingResult(new Status(17, "API_NOT_CONNECTED"));
            }
            subscriptions.put(listener, options != null ? options : SubscribeOptions.DEFAULT);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> unsubscribe(GoogleApiClient client, MessageListener listener) {
            subscriptions.remove(listener);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, PendingIntent pendingIntent, SubscribeOptions options) {
            if (client == null || !client.isConnected()) {
                return PendingResults.immediatePendingResult(new Status(17, "API_NOT_CONNECTED"));
            }
            subscriptions.put(pendingIntent, options != null ? options : SubscribeOptions.DEFAULT);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> unsubscribe(GoogleApiClient client, PendingIntent pendingIntent) {
            subscriptions.remove(pendingIntent);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void handleIntent(Intent intent, MessageListener listener) {
            // No scanner delivers found or lost messages in an intent here.
        }
    }
}
