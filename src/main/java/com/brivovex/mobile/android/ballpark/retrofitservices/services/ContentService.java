/*
 * Retrofit endpoints for ballpark content: a single venue document as raw JSON, and the compact
 * venue list. Each is returned as a one-shot RxJava Single.
 */
package com.brivovex.mobile.android.ballpark.retrofitservices.services;

import com.brivovex.mobile.android.ballpark.retrofitservices.models.ContentServiceVenueListResponse;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ContentService {

    /**
     * The venueId argument fills the {VID} path segment.
     */
    @GET("hbcontent/app/mlb/mobile/ballpark/9/venue/{VID}.json")
    Single<JsonElement> getBallparkVenueByVenueId(@Path("VID") String venueId);

    @GET("mlb/en/mobile/ballpark/9/venueList/android-phone-v1.json")
    Single<ContentServiceVenueListResponse> getBallparkCompactList();

}
