/*
 * Wires the cart screen. The builder takes the application through appComponent and a
 * ShoppingCartModule. inject(screen) has ModuleInjection fill the screen's @Inject fields from the
 * application, then set each field whose type the module's presenter fits.
 */
package com.brivovex.mobile.android.ballpark.ntp.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.ntp.modules.ShoppingCartModule;

/**
 * The cart screen's component: TicketComponent.builder().appComponent(app)
 * .shoppingCartModule(module).build().inject(screen) gives the screen the module's presenter and the
 * application's objects (see ModuleInjection).
 */
public final class TicketComponent {

    private final BallparkApplication application;
    private final ShoppingCartModule module;

    private TicketComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Calls providePresenter() once per inject. A null application throws IllegalStateException
     * from ModuleInjection.
     */
    public void inject(Object screen) {
        ModuleInjection.inject(screen, application, module.providePresenter());
    }

    public static final class Builder {

        private BallparkApplication application;
        private ShoppingCartModule module;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder shoppingCartModule(ShoppingCartModule module) {
            this.module = module;
            return this;
        }

        /**
         * Checks only the module, so a build without appComponent succeeds and then fails on
         * inject().
         */
        public TicketComponent build() {
            if (module == null) {
                throw new IllegalStateException("ShoppingCartModule must be set");
            }
            return new TicketComponent(this);
        }
    }
}
