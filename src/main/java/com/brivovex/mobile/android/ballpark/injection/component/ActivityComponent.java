package com.brivovex.mobile.android.ballpark.injection.component;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The older screens' activity component: ActivityComponent.builder().appComponent(app).build().inject(screen)
 * sets the screen's @Inject fields (see di.injection.Injector).
 */
public final class ActivityComponent {

    private ActivityComponent() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
