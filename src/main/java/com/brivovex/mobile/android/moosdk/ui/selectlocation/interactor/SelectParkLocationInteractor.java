package com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor;

import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations;

import io.reactivex.Single;

/**
 * The presenter calls this once per fetch, so each tab's load makes its own request.
 */
public interface SelectParkLocationInteractor {

    /**
     * Get the {@link NearbyLocations} for the USER's selected current park.
     *
     * @return {@link NearbyLocations}
     */
    Single<NearbyLocations> getNearbyLocations();
}
