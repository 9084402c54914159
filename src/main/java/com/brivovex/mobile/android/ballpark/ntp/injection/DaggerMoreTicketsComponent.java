/*
 * Holds the application and module given to its builder. On every inject call it asks the module
 * for a new presenter and hands it, with the application, to ModuleInjection to fill the screen.
 */
package com.brivovex.mobile.android.ballpark.ntp.injection;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;
import com.brivovex.mobile.android.ballpark.ntp.modules.MoreTicketsModule;

/**
 * The more tickets screen's component: DaggerMoreTicketsComponent.builder().appComponent(app)
 * .moreTicketsModule(module).build().inject(screen) gives the screen the module's presenter and the
 * application's objects (see components.ModuleInjection).
 */
public final class DaggerMoreTicketsComponent {

    private final BallparkApplication application;
    private final MoreTicketsModule module;

    /**
     * Copies the builder's values, so later builder calls do not change a component already built.
     */
    private DaggerMoreTicketsComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new presenter through the module, so two injected screens do not share
     * one.
     */
    public void inject(Object screen) {
        ModuleInjection.inject(screen, application, module.providePresenter());
    }

    public static final class Builder {

        private BallparkApplication application;
        private MoreTicketsModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder moreTicketsModule(MoreTicketsModule module) {
            this.module = module;
            return this;
        }

        /**
         * Only the module is required; an unset application is passed on as null.
         */
        public DaggerMoreTicketsComponent build() {
            if (module == null) {
                throw new IllegalStateException("MoreTicketsModule must be set");
            }
            return new DaggerMoreTicketsComponent(this);
        }
    }
}
