/*
 * Wires the session-start dialog in two passes. inject(dialog) first lets the application's
 * injector fill a Dependencies holder with the NtpClock and the TicketService. It then builds the
 * module's presenter from those two and passes it to ModuleInjection for the dialog. After the
 * application's own injection, the dialog's @Inject field of a matching type receives that
 * presenter.
 */
package com.brivovex.mobile.android.ballpark.ntp.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.modules.InitialiseTicketModule;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;

import javax.inject.Inject;

/**
 * The session-start dialog's component: InitialiseTicketComponent.builder().applicationComponent(app)
 * .initialiseTicketModule(module).build().inject(dialog) gives the dialog the module's presenter, made
 * with the application's ticket data store and ticket schedule service (see ModuleInjection).
 */
public final class InitialiseTicketComponent {

    private final BallparkApplication application;
    private final InitialiseTicketModule module;

    /** The application's objects that the module's presenter takes. */
    static final class Dependencies {
        /**
         * Both stay null until ModuleInjection.inject(dependencies, application) has run. No
         * module objects are passed for this holder, so only the application fills them.
         */
        @Inject
        NtpClock dataStore;
        @Inject
        TicketService ticketService;
    }

    private InitialiseTicketComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(Object dialog) {
        // The holder must be filled before providePresenter() is called, or the presenter would
        // get null for both arguments.
        Dependencies dependencies = new Dependencies();
        ModuleInjection.inject(dependencies, application);
        ModuleInjection.inject(dialog, application, module.providePresenter(dependencies.dataStore, dependencies.ticketService));
    }

    public static final class Builder {

        private BallparkApplication application;
        private InitialiseTicketModule module;

        public Builder applicationComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder initialiseTicketModule(InitialiseTicketModule module) {
            this.module = module;
            return this;
        }

        /**
         * Only the module is checked. A null application surfaces as IllegalStateException from
         * the first ModuleInjection call in inject().
         */
        public InitialiseTicketComponent build() {
            if (module == null) {
                throw new IllegalStateException("InitialiseTicketModule must be set");
            }
            return new InitialiseTicketComponent(this);
        }
    }
}
