/*
 * Builds the AR screen's object graph by hand. The builder collects the application and the
 * ArModule, build rejects either one missing, and inject wires up the screen. inject fetches the
 * networking service factory from Koin, creates the offer service on the configured offers host,
 * and makes one trackable that the presenter and the controller share.
 */
package com.brivovex.mobile.android.ballpark.ar.di;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.ar.data.ARService;
import com.brivovex.mobile.android.ballpark.ar.module.ArModule;
import com.brivovex.mobile.android.ballpark.ar.view.ARActivity;
import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;
import com.calvetra.augmentedreality.vuforia.tracking.Trackable;

import org.koin.java.KoinJavaComponent;

import app.network.ApiServiceFactory;

/**
 * The AR screen's component: DaggerArComponent.builder().activityComponent(app).arModule(module)
 * .build().inject(screen) gives the screen the module's trackable, engine presenter, renderer and
 * controller (the controller looks offers up with the AR offer service, on the host of the app's
 * offers service, AppConfig.offersService), and the application's objects.
 */
public final class DaggerArComponent {

    private final BallparkApplication application;
    private final ArModule module;

    private DaggerArComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ARActivity screen) {
        // The factory is the one registered under the "NETWORKING" qualifier; each inject call
        // creates a fresh service and fresh module objects.
        ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class,
                org.koin.core.qualifier.QualifierKt.named("NETWORKING"));
        ARService service = factory.createService(ARService.class, new AppConfig(application).getOffersService(),
                ApiServiceFactory.ClientType.DEFAULT, false);
        // The same instance goes to the presenter and to the controller, which registers itself as
        // its listener.
        Trackable trackable = module.provideTrackable();
        ModuleInjection.inject(screen, application, trackable, module.providePresenter(trackable),
                module.provideRenderer(), module.provideController(trackable, service));
    }

    public static final class Builder {

        private BallparkApplication application;
        private ArModule module;

        public Builder activityComponent(BallparkApplication application) {
            this.application = application;
            return this;
        }

        public Builder arModule(ArModule module) {
            this.module = module;
            return this;
        }

        public DaggerArComponent build() {
            // Both setters must be called before build; a missing one fails here rather than later
            // in inject.
            if (application == null || module == null) {
                throw new IllegalStateException("the application component and ArModule must be set");
            }
            return new DaggerArComponent(this);
        }
    }
}
