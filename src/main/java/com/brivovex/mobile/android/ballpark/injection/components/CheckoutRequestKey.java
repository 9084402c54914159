package com.brivovex.mobile.android.ballpark.injection.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;

/**
 * The older screens' application component under the name their Dagger builders take it
 * (Component.builder().checkoutRequestKey(BallparkApplication.getCheckoutRequestKey())): it carries the
 * running application, whose Koin graph holds the shared objects (see di.injection.ComponentBuilder).
 */
public final class CheckoutRequestKey {

    private final BallparkApplication application;

    public CheckoutRequestKey(BallparkApplication application) {
        if (application == null) {
            throw new IllegalArgumentException("application must not be null");
        }
        this.application = application;
    }

    public BallparkApplication getApplication() {
        return application;
    }
}
