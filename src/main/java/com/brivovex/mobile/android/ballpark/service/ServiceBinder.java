package com.brivovex.mobile.android.ballpark.service;

import android.app.Service;
import android.os.Binder;

/**
 * The local binder a service returns from onBind (BallparkService: new ServiceBinder<>(this)), so a
 * client in the same process reaches the service itself (BaseDeviceActivity: getService()).
 */
public class ServiceBinder<S extends Service> extends Binder {

    private final S service;

    public ServiceBinder(S service) {
        this.service = service;
    }

    public S getService() {
        return service;
    }
}
