/*
 * Wires the featured tickets screen. The builder takes the application and a
 * FeaturedTicketsModule. inject(screen) lets ModuleInjection fill the screen's @Inject fields from
 * the application, then set any field whose type fits the module's presenter.
 */
package com.brivovex.mobile.android.ballpark.ntp.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.ntp.modules.FeaturedTicketsModule;

/**
 * The featured tickets screen's component: FeaturedTicketsComponent.builder().applicationComponent(app)
 * .featuredTicketsModule(module).build().inject(screen) gives the screen the module's presenter and the
 * application's objects (see ModuleInjection).
 */
public final class FeaturedTicketsComponent {

    private final BallparkApplication application;
    private final FeaturedTicketsModule module;

    private FeaturedTicketsComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * providePresenter() is asked again on every inject call. A null application is only caught
     * here, by ModuleInjection's IllegalStateException.
     */
    public void inject(Object screen) {
        ModuleInjection.inject(screen, application, module.providePresenter());
    }

    public static final class Builder {

        private BallparkApplication application;
        private FeaturedTicketsModule module;

        public Builder applicationComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder featuredTicketsModule(FeaturedTicketsModule module) {
            this.module = module;
            return this;
        }

        /**
         * Only the module is checked; the application may still be null at this point, which fails
         * later in inject().
         */
        public FeaturedTicketsComponent build() {
            if (module == null) {
                throw new IllegalStateException("FeaturedTicketsModule must be set");
            }
            return new FeaturedTicketsComponent(this);
        }
    }
}
