package com.brivovex.mobile.android.ballpark.injection.components;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The older screens' list-item component: ListInjectorBuilder.builder().appComponent(app).build().inject(screen)
 * sets the screen's @Inject fields (see di.injection.Injector).
 */
public final class ListInjectorBuilder {

    private ListInjectorBuilder() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
