package com.brivovex.mobile.android.ballpark.push;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The push services' Dagger component: StatsListener.builder().appComponent(app).build().inject(service) sets the
 * service's @Inject fields (see di.injection.Injector).
 */
public final class StatsListener {

    private StatsListener() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
