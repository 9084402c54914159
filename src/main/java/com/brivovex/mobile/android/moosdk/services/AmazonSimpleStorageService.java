/*
 * Declares Retrofit GET requests for JSON files under a common path prefix, keyed by venue or
 * club. Only getCustomizations returns a Call, which MooCustomizationConfiguration runs
 * synchronously; the rest return RxJava types.
 */
package com.brivovex.mobile.android.moosdk.services;

import com.brivovex.mobile.android.moosdk.model.configurable.Customizations;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations;
import com.brivovex.mobile.android.moosdk.model.mobileops.SearchTerms;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface AmazonSimpleStorageService {
    @GET("mobileops-moo-prod/1.0.0/{venueId}.json")
    Call<Customizations> getCustomizations(@Path("venueId") String venueId);

    @GET("mobileops-moo-prod/moo-{club}-nearbylocations.json")
    Single<NearbyLocations> getNearbyLocations(@Path("club") String club);

    @GET("mobileops-moo-prod/{club}_searchterms.json")
    Observable<SearchTerms> getSearchTerms(@Path("club")String club);

    @GET
    Single<LocationMenu> getMenuForLocation(@Url String location);
}
