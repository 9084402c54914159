// Stand-in for com.google.android.gms.iid.InstanceIDListenerService (play-services-iid / -gcm, which no registry
// here serves): a Service whose start asks the subclass to refresh its token (onTokenRefresh).
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
