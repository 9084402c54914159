/*
 * Builds the object that gives the home page its presenter and the application's objects. Set the
 * application and the module on the Builder, build, then call inject with the page. Each inject
 * call asks the module for a new presenter.
 */
package com.brivovex.mobile.android.ballpark.home.di.component;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.home.di.module.HomeModule;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;

/**
 * The home page's component: HomeComponent.builder().appComponent(app).homeModule(module).build()
 * .inject(page) gives the page the module's presenter and the application's objects.
 */
public final class HomeComponent {

    private final BallparkApplication application;
    private final HomeModule module;

    /**
     * Copies the builder's values, so later changes to the Builder do not affect this component.
     */
    private HomeComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(Object page) {
        ModuleInjection.inject(page, application, module.providePresenter());
    }

    public static final class Builder {

        private BallparkApplication application;
        private HomeModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder homeModule(HomeModule module) {
            this.module = module;
            return this;
        }

        public HomeComponent build() {
            // Only the module is checked; a missing application is not caught here and reaches
            // ModuleInjection.inject as null.
            if (module == null) {
                throw new IllegalStateException("HomeModule must be set");
            }
            return new HomeComponent(this);
        }
    }
}
