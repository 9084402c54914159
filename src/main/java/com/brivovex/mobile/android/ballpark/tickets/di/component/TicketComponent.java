/*
 * Builds the ticket dashboard's objects on demand. The builder keeps the application and the
 * module. Each inject call resolves the teams helper and the box office service from the
 * application component, asks the module for a new presenter made with them, and hands the screen,
 * the application and that presenter to ModuleInjection.
 */
package com.brivovex.mobile.android.ballpark.tickets.di.component;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;
import com.brivovex.mobile.android.ballpark.tickets.di.module.TicketModule;

import javax.inject.Inject;

/**
 * The ticket dashboard's component: TicketComponent.builder().appComponent(app).ticketModule(module)
 * .build().inject(screen) gives the screen the module's presenter and the application's objects
 * (see ntp.components.ModuleInjection).
 */
public final class TicketComponent {

    private final BallparkApplication application;
    private final TicketModule module;

    /**
     * Copies the builder's fields, so later changes to the builder do not affect this component.
     */
    private TicketComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a fresh application component and a fresh presenter, so injecting twice
     * yields two presenters.
     */
    public void inject(Object screen) {
        ApplicationObjects objects = new ApplicationObjects();
        // Fills the holder's two @Inject fields before the next line reads them.
        new ComponentBuilder().appComponent(application).build().inject(objects);
        ModuleInjection.inject(screen, application,
                module.providePresenter(application, objects.teamModelHelper, objects.boxOfficeService));
    }

    /** The application's objects that the module's presenter is made with. */
    static final class ApplicationObjects {
        @Inject
        TeamModelHelper teamModelHelper;
        @Inject
        BoxOfficeService boxOfficeService;
    }

    public static final class Builder {

        private BallparkApplication application;
        private TicketModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder ticketModule(TicketModule module) {
            this.module = module;
            return this;
        }

        public TicketComponent build() {
            // Only the module is required; without it, build throws IllegalStateException.
            if (module == null) {
                throw new IllegalStateException("TicketModule must be set");
            }
            return new TicketComponent(this);
        }
    }
}
