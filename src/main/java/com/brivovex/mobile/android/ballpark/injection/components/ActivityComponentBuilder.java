package com.brivovex.mobile.android.ballpark.injection.components;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The older screens' activity component: ActivityComponentBuilder.builder().appComponent(app).build().inject(screen)
 * sets the screen's @Inject fields (see di.injection.Injector).
 */
public final class ActivityComponentBuilder {

    private ActivityComponentBuilder() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
