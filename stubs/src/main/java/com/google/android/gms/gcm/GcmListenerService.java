// Stand-in for com.google.android.gms.gcm.GcmListenerService (play-services-gcm, which no registry here serves):
// a Service that hands each delivered data message (its sender in the "from" extra, the rest as the data bundle)
// to onMessageReceived on a worker thread, then stops itself once no message is left.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int pending;

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        synchronized (this) {
            pending++;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (intent != null) {
                        Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                        String from = data.getString("from");
                        data.remove("from");
                        data.remove("message_type");
                        data.remove("android.support.content.wakelockid");
                        onMessageReceived(from, data);
                        android.support.v4.content.WakefulBroadcastReceiver.completeWakefulIntent(intent);
                    }
                } finally {
                    synchronized (GcmListenerService.this) {
                        if (--pending == 0) {
                            stopSelf(startId);
                        }
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
