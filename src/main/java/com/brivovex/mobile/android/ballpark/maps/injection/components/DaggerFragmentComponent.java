package com.brivovex.mobile.android.ballpark.maps.injection.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.config.models.ServiceEndpoints;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.maps.fragments.AmenityMapFragment;
import com.brivovex.mobile.android.ballpark.maps.injection.modules.FragmentModule;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapService;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapStore;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;

import org.koin.java.KoinJavaComponent;

import javax.inject.Inject;

import app.network.ApiServiceFactory;

/**
 * The amenity map screen's component: DaggerFragmentComponent.builder().applicationComponent(key)
 * .fragmentModule(module).build().inject(screen) gives the screen the module's presenter, which loads the
 * map from the amenity map service, and the application's objects. The service, its level images and place
 * menus are under the app's service base URL (AppConfig.serviceBaseUrl + "ballpark-maps/").
 */
public final class DaggerFragmentComponent {

    private final BallparkApplication application;
    private final FragmentModule module;

    private DaggerFragmentComponent(Builder builder) {
        this.application = builder.application;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AmenityMapFragment screen) {
        ApplicationObjects objects = new ApplicationObjects();
        new ComponentBuilder().appComponent(application).build().inject(objects);
        String maps = new AppConfig(application).getServiceBaseUrl() + "ballpark-maps/";
        // The builder lets the map templates be set only for its Qa environment, the one the presenter reads here.
        ServiceEndpoints endpoints = new ServiceEndpoints.Builder(true)
                .amenityMapLevelUrlQa(maps + "maps-menus/maps/%s/%s_%d.png")
                .amenityPlaceMenuUrlQa(maps + "maps-menus/menus/%s/%s_menu.html")
                .build();
        ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class,
                org.koin.core.qualifier.QualifierKt.named("NETWORKING"));
        AmenityMapService service = factory.createService(AmenityMapService.class,
                maps + "config/", ApiServiceFactory.ClientType.DEFAULT, false);
        ModuleInjection.inject(screen, application, module.providePresenter(service, objects.store, endpoints));
    }

    /** The application's objects that the module's presenter is made with. */
    static final class ApplicationObjects {
        @Inject
        AmenityMapStore store;
    }

    public static final class Builder {

        private BallparkApplication application;
        private FragmentModule module;

        public Builder applicationComponent(CheckoutRequestKey key) {
            this.application = key.getApplication();
            return this;
        }

        public Builder fragmentModule(FragmentModule module) {
            this.module = module;
            return this;
        }

        public DaggerFragmentComponent build() {
            if (application == null || module == null) {
                throw new IllegalStateException("the application component and FragmentModule must be set");
            }
            return new DaggerFragmentComponent(this);
        }
    }
}
