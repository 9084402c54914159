/*
 * Retrofit interface that fetches a ballpark's amenity map as JSON from "{ballparkId}_map.html",
 * resolved against the base URL.
 */
package com.brivovex.mobile.android.ballpark.maps.models;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AmenityMapService {

    @GET("{ballparkId}_map.html")
    Call<JsonObject> getAmenityMap(@Path("ballparkId") String ballparkId);


}
