/*
 * The builder gathers the application and the home schedule module, and build checks that both are
 * set. inject asks the module for a presenter, built from the Koin schedule service and the team
 * model of the fragment's ballpark. ScheduleInjection then sets the fragment's injected fields and
 * that presenter.
 */
package com.brivovex.mobile.android.ballpark.schedule.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.schedule.fragments.HomeScheduleListFragment;
import com.brivovex.mobile.android.ballpark.schedule.modules.HomeScheduleModule;

/**
 * The component of HomeScheduleListFragment: inject sets its @Inject fields (the application's
 * objects) and its presenter, made by the module.
 */
public final class HomeScheduleComponent {

    private final BallparkApplication application;
    private final HomeScheduleModule module;

    private HomeScheduleComponent(BallparkApplication application, HomeScheduleModule module) {
        this.application = application;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(HomeScheduleListFragment target) {
        // getBallpark is read when inject is called. A null ballpark gives the module a null team
        // model, and a missing Koin TicketService gives it a null service.
        ScheduleInjection.inject(application, target, module.providePresenter(
                ScheduleInjection.ticketService(), ScheduleInjection.teamModel(application, target.getBallpark())));
    }

    public static final class Builder {
        private BallparkApplication application;
        private HomeScheduleModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder homeScheduleModule(HomeScheduleModule module) {
            this.module = module;
            return this;
        }

        public HomeScheduleComponent build() {
            // Failing in build means a half-configured component is never created.
            if (application == null || module == null) {
                throw new IllegalStateException("BallparkApplication and HomeScheduleModule must be set");
            }
            return new HomeScheduleComponent(application, module);
        }
    }
}
