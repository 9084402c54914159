package com.brivovex.mobile.android.ballpark.injection.component;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The older screens' fragment component: DaggerFragmentComponent.builder().appComponent(app).build().inject(screen)
 * sets the screen's @Inject fields (see di.injection.Injector).
 */
public final class DaggerFragmentComponent {

    private DaggerFragmentComponent() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
