/*
 * Builds the directory's component in two steps. The setters record the directory module and the
 * application taken from a checkout request key, and build checks both before making a
 * MapComponent. Its inject fills a fresh ApplicationObjects holder through the application-wide
 * ComponentBuilder to get the AmenityMapStore. It then has the module make a presenter over that
 * store and passes the presenter and the fragment to ModuleInjection.
 */
package com.brivovex.mobile.android.ballpark.maps.injection.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.maps.fragments.DirectoryFragment;
import com.brivovex.mobile.android.ballpark.maps.injection.modules.DirectoryModule;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapStore;
import com.brivovex.mobile.android.ballpark.ntp.components.ModuleInjection;

import javax.inject.Inject;

/**
 * The amenity map directory's component: MapComponentBuilder.builder().checkoutRequestKey(key)
 * .directoryModule(module).build().inject(directory) gives the directory the module's presenter, on the map
 * the map screen loaded (the application's AmenityMapStore).
 */
public final class MapComponentBuilder {

    private BallparkApplication application;
    private DirectoryModule directoryModule;

    private MapComponentBuilder() {
    }

    public static MapComponentBuilder builder() {
        return new MapComponentBuilder();
    }

    public MapComponentBuilder checkoutRequestKey(CheckoutRequestKey key) {
        // Only the key's application is kept; a null key throws NullPointerException here, before
        // build's own check can run.
        this.application = key.getApplication();
        return this;
    }

    public MapComponentBuilder directoryModule(DirectoryModule module) {
        this.directoryModule = module;
        return this;
    }

    public MapComponent build() {
        // Both setters must have run, in either order; a later call to a setter replaces the value
        // an earlier one stored.
        if (application == null || directoryModule == null) {
            throw new IllegalStateException("the application component and DirectoryModule must be set");
        }
        // The builder keeps its values, so each build call gives a new component holding the same
        // application and module.
        return new MapComponent(application, directoryModule);
    }

    public static final class MapComponent {
        private final BallparkApplication application;
        private final DirectoryModule directoryModule;

        MapComponent(BallparkApplication application, DirectoryModule directoryModule) {
            this.application = application;
            this.directoryModule = directoryModule;
        }

        public void inject(DirectoryFragment fragment) {
            ApplicationObjects objects = new ApplicationObjects();
            // Every inject builds a new application component and a new holder, so the store is
            // fetched again for each fragment.
            new ComponentBuilder().appComponent(application).build().inject(objects);
            ModuleInjection.inject(fragment, application, directoryModule.providePresenter(objects.store));
        }
    }

    /** The application's objects that the module's presenter is made with. */
    static final class ApplicationObjects {
        @Inject
        AmenityMapStore store;
    }
}
