package com.brivovex.mobile.android.ballpark.dagger.injection;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The older screens' fragment component: FragmentComponent.builder().appComponent(app).build().inject(screen)
 * sets the screen's @Inject fields (see di.injection.Injector).
 */
public final class FragmentComponent {

    private FragmentComponent() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
