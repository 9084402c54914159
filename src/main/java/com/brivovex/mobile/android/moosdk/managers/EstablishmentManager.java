package com.brivovex.mobile.android.moosdk.managers;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.Locations;

import io.reactivex.Single;

/**
 * Interface for getting the list of Locations
 * ({@link #getLocations()}) and fetching Location Full info using a specified id
 * ({@link #fetchLocationFullById(int)}).
 */
public interface EstablishmentManager {

    /**
     * Fetches a Location Full info using the specified Id.
     *
     * @param id ID for a specified location
     * @return Single that contains Location Full
     */
    Single<Location> fetchLocationFullById(int id);

    /**
     * Gets all Locations
     *
     * @return Single that contains the Locations
     */
    Single<Locations> getLocations();


}
