/*
 * A hand-built component. The builder collects the application and the module, and build refuses
 * to go on without both. inject then asks the module for a presenter made from the Koin schedule
 * service and the ballpark's team model, and hands the fragment, application and presenter to
 * ScheduleInjection.
 */
package com.brivovex.mobile.android.ballpark.schedule.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.schedule.fragments.FullScheduleListFragment;
import com.brivovex.mobile.android.ballpark.schedule.modules.FullScheduleModule;

/**
 * The component of FullScheduleListFragment: inject sets its @Inject fields (the application's
 * objects) and its presenter, made by the module.
 */
public final class FullScheduleComponent {

    private final BallparkApplication application;
    private final FullScheduleModule module;

    private FullScheduleComponent(BallparkApplication application, FullScheduleModule module) {
        this.application = application;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FullScheduleListFragment target) {
        // The fragment's ballpark is read at injection time. When it is still null, the module
        // gets a null team model. When Koin has no TicketService, the module gets a null service
        // as well.
        ScheduleInjection.inject(application, target, module.providePresenter(
                ScheduleInjection.ticketService(), ScheduleInjection.teamModel(application, target.getBallpark())));
    }

    public static final class Builder {
        private BallparkApplication application;
        private FullScheduleModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder fullScheduleModule(FullScheduleModule module) {
            this.module = module;
            return this;
        }

        public FullScheduleComponent build() {
            // Checking here makes a missing application or module fail at build time, not later
            // inside inject.
            if (application == null || module == null) {
                throw new IllegalStateException("BallparkApplication and FullScheduleModule must be set");
            }
            return new FullScheduleComponent(application, module);
        }
    }
}
