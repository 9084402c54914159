package com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor;

import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;

import io.reactivex.Single;

/**
 * Reads the park's levels, sections and landmarks from the SDK's file store, for the club the SDK
 * serves (the same club its suggested search terms are read for).
 */
public class SelectParkLocationInteractorImpl implements SelectParkLocationInteractor {

    private static final String CLUB = "was";

    private final AmazonSimpleStorageService storageService;

    public SelectParkLocationInteractorImpl(AmazonSimpleStorageService storageService) {
        this.storageService = storageService;
    }

    @Override
    public Single<NearbyLocations> getNearbyLocations() {
        return storageService.getNearbyLocations(CLUB);
    }
}
