package com.brivovex.mobile.android.ballpark.di.injection;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.injection.modules.ActivityModule;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;

/**
 * The builder that the older screens' Dagger components (ActivityComponent, FragmentComponent in their
 * packages) hand out: it takes the application component (the running application, whose Koin graph holds
 * the shared objects) and builds an Injector for one screen.
 */
public final class ComponentBuilder {

    private BallparkApplication application;

    public ComponentBuilder appComponent(BallparkApplication application) {
        this.application = application;
        return this;
    }

    public ComponentBuilder applicationComponent(BallparkApplication application) {
        return appComponent(application);
    }

    /** The screen's module (its activity); the screen injects itself, so build() needs nothing more of it. */
    public ComponentBuilder activityModule(ActivityModule module) {
        return this;
    }

    public ComponentBuilder checkoutRequestKey(CheckoutRequestKey checkoutRequestKey) {
        return appComponent(checkoutRequestKey.getApplication());
    }

    public Injector build() {
        if (application == null) {
            throw new IllegalStateException("BallparkApplication must be set");
        }
        return new Injector(application);
    }
}
