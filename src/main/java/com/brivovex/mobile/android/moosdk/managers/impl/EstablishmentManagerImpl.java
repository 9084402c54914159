/*
 * Answers location requests by delegating to a BypassService: the full location list is passed
 * through unchanged, and a single location is fetched by id on the io scheduler and unwrapped from
 * its response wrapper. The only state is the service given to the constructor.
 */
package com.brivovex.mobile.android.moosdk.managers.impl;

import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.LocationByIdWrapper;
import com.brivovex.mobile.android.moosdk.model.bypass.Locations;
import com.brivovex.mobile.android.moosdk.services.BypassService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

/**
 * Handles the processing required for {@link EstablishmentManager} requests.
 */
public class EstablishmentManagerImpl implements EstablishmentManager {
    /**
     * Every request goes through this service; it is set once in the constructor.
     */
    private BypassService bypassService;

    /**
     * @param bypassService A {@link BypassService} which abstracts API requests.
     */
    public EstablishmentManagerImpl(BypassService bypassService) {
        this.bypassService = bypassService;
    }

    @Override
    public Single<Locations> getLocations() {
        // Returns the service's Single as is, with no scheduler applied, so the caller decides
        // which thread the request runs on.
        return bypassService.getLocations();
    }

    @Override
    public Single<Location> fetchLocationFullById(int locationId) {
        // subscribeOn moves the request to the io scheduler, so subscribing from the main thread
        // does not block it.
        return bypassService.getLocationById(locationId).subscribeOn(Schedulers.io())
                .map(new Function<LocationByIdWrapper, Location>() {
                    @Override
                    public Location apply(LocationByIdWrapper locationByIdWrapper) throws Exception {
                        // Unwraps the response, so subscribers receive the Location rather than
                        // the wrapper.
                        return locationByIdWrapper.getLocation();
                    }
                });
    }

}
