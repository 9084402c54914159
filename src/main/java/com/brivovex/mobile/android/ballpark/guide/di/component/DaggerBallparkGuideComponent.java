/*
 * Wires the guide page by hand. The builder collects the application and the page's module.
 * build() refuses to run without the module, and inject() asks the module for a fresh presenter.
 * It then hands that presenter and the application to ModuleInjection for the page.
 */
package com.brivovex.mobile.android.ballpark.guide.di.component;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.guide.di.module.BallparkGuideModule;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;

/**
 * The ballpark guide page's component: DaggerBallparkGuideComponent.builder().appComponent(app)
 * .ballparkGuideModule(module).build().inject(page) gives the page the module's presenter and the
 * application's objects (its @Inject fields).
 */
public final class DaggerBallparkGuideComponent {

    private final BallparkApplication application;
    private final BallparkGuideModule module;

    /**
     * Copies the builder's two references once, so setting new values on the builder afterwards
     * does not change an already built component.
     */
    private DaggerBallparkGuideComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new presenter through providePresenter, so injecting two pages, or one
     * page twice, gives them separate presenters.
     */
    public void inject(Object page) {
        ModuleInjection.inject(page, application, module.providePresenter());
    }

    public static final class Builder {

        private BallparkApplication application;
        private BallparkGuideModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder ballparkGuideModule(BallparkGuideModule module) {
            this.module = module;
            return this;
        }

        /**
         * Only the module is checked: without it build() throws IllegalStateException, while an
         * application that was never set is passed on as null.
         */
        public DaggerBallparkGuideComponent build() {
            if (module == null) {
                throw new IllegalStateException("BallparkGuideModule must be set");
            }
            return new DaggerBallparkGuideComponent(this);
        }
    }
}
