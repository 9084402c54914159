package com.brivovex.mobile.android.ballpark.maps.injection.modules;

import com.brivovex.mobile.android.ballpark.config.models.ServiceEndpoints;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapService;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapStore;
import com.brivovex.mobile.android.ballpark.maps.presenters.AmenityMapPresenter;
import com.brivovex.mobile.android.ballpark.maps.views.AmenityMapView;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

/**
 * The amenity map screen's module: its presenter, driving the screen for the ballpark. The screen's page
 * is tracked by its activity; the tracker is taken as the screen hands it.
 */
public class FragmentModule {

    private final AmenityMapView view;
    private final Ballpark ballpark;

    public FragmentModule(AmenityMapView view, Ballpark ballpark, AnalyticsTracker2 tracker) {
        this.view = view;
        this.ballpark = ballpark;
    }

    public AmenityMapPresenter providePresenter(AmenityMapService service, AmenityMapStore store,
                                                ServiceEndpoints endpoints) {
        return new AmenityMapPresenter(view, service, store, ballpark, endpoints);
    }
}
