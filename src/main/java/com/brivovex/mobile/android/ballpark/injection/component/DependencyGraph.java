package com.brivovex.mobile.android.ballpark.injection.component;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The older settings screens' Dagger component: DependencyGraph.builder().appComponent(app).build().inject(screen)
 * sets the screen's @Inject fields (see di.injection.Injector).
 */
public final class DependencyGraph {

    private DependencyGraph() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
