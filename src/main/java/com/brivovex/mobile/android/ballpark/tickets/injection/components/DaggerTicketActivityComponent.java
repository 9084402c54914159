/*
 * Assembles the ticket screen's dependencies by hand, in the shape of a generated component. The
 * builder collects the application and the TicketActivityModule. inject(screen) fetches
 * TeamModelHelper from the application component, asks the module for a TicketCardPresenter, and
 * hands the application and that presenter to ModuleInjection, which places them into the screen.
 */
package com.brivovex.mobile.android.ballpark.tickets.injection.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;
import com.brivovex.mobile.android.ballpark.tickets.injection.modules.TicketActivityModule;

import javax.inject.Inject;

/**
 * The ticket screen's component: DaggerTicketActivityComponent.builder().defaultActivityComponent(app)
 * .ticketActivityModule(module).build().inject(screen) gives the screen the module's presenter and the
 * application's objects (see ntp.components.ModuleInjection).
 */
public final class DaggerTicketActivityComponent {

    private final BallparkApplication application;
    private final TicketActivityModule module;

    private DaggerTicketActivityComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a fresh application component and a fresh presenter, so injecting the same
     * screen twice gives it a new presenter. The application also serves as the presenter's
     * Context.
     */
    public void inject(Object screen) {
        ApplicationObjects objects = new ApplicationObjects();
        new ComponentBuilder().appComponent(application).build().inject(objects);
        ModuleInjection.inject(screen, application, module.providePresenter(application, objects.teamModelHelper));
    }

    /** The application's objects that the module's presenter is made with. */
    static final class ApplicationObjects {
        /**
         * Package-private and non-final so the application component can write it; it is read
         * right after inject(objects) returns.
         */
        @Inject
        TeamModelHelper teamModelHelper;
    }

    public static final class Builder {

        private BallparkApplication application;
        private TicketActivityModule module;

        public Builder defaultActivityComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder ticketActivityModule(TicketActivityModule module) {
            this.module = module;
            return this;
        }

        public DaggerTicketActivityComponent build() {
            // Fails fast when ticketActivityModule was not called, since inject needs the module
            // to make the presenter.
            if (module == null) {
                throw new IllegalStateException("TicketActivityModule must be set");
            }
            return new DaggerTicketActivityComponent(this);
        }
    }
}
