/*
 * An Instance ID listener that, when the platform reports a token refresh, asks the injected
 * PushTokenManager for a new token and logs success or the error through Timber. The constructor
 * injects dependencies from the application's component, so BallparkApplication.getInstance() must
 * already return the application at that point.
 */
package com.brivovex.mobile.android.ballpark.push;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.google.android.gms.iid.InstanceIDListenerService;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class GooglePushIdUpdateListenerService extends InstanceIDListenerService {

    @Inject
    PushTokenManager pushTokenManager;


    public GooglePushIdUpdateListenerService() {
        super();
        injectDependencies();
    }

    @Override
    public void onTokenRefresh() {
        // refresh the push token and log the outcome
        pushTokenManager.refreshToken().subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        logToken(s);
                    }

                    public void logToken(String token) throws Exception {
                        Timber.d("Google push token updated and saved");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logError(throwable);
                    }

                    public void logError(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });

    }

    private void injectDependencies() {
        BallparkApplication mApplication = BallparkApplication.getInstance();
        // Fills the pushTokenManager field; onTokenRefresh depends on this having run in the
        // constructor.
        StatsListener.builder().appComponent(mApplication.getAppComponent()).build().inject(this);
    }
}
