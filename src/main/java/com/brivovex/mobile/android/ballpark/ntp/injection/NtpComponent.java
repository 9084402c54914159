package com.brivovex.mobile.android.ballpark.ntp.injection;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;
import com.brivovex.mobile.android.ballpark.ntp.modules.ConfirmationModule;

/**
 * The ticket purchase screens' component: inject(screen) sets the screen's @Inject fields from the
 * application (see di.injection.Injector). BaseNtpFragment hands a fresh one to each screen it
 * attaches.
 */
public class NtpComponent {

    private BallparkApplication application;
    private ConfirmationModule confirmationModule;

    public NtpComponent() {
    }

    /** The confirmation screen's form: NtpComponent.builder().appComponent(app).confirmationModule(module). */
    public static Builder builder() {
        return new Builder();
    }

    /** Sets the target's @Inject fields from the running application (and the module's presenter). */
    public void inject(Object target) {
        if (confirmationModule != null) {
            ModuleInjection.inject(target, application, confirmationModule.providePresenter());
            return;
        }
        new ComponentBuilder().appComponent(BallparkApplication.getInstance()).build().inject(target);
    }

    public static final class Builder {

        private BallparkApplication application;
        private ConfirmationModule confirmationModule;

        public Builder appComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder confirmationModule(ConfirmationModule confirmationModule) {
            this.confirmationModule = confirmationModule;
            return this;
        }

        public NtpComponent build() {
            NtpComponent component = new NtpComponent();
            component.application = application != null ? application : BallparkApplication.getInstance();
            component.confirmationModule = confirmationModule;
            return component;
        }
    }
}
