/*
 * Retrofit interface for a GET of "/today" that returns an RxJava Single of JSON, with key and id
 * headers and guid, date and refresh query parameters.
 */
package com.brivovex.mobile.android.ballpark.mashup;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MashupService {

    @GET("/today")
    Single<JsonObject> getTodaysTickets(
        @Header("X-API-KEY") String authKey,
        @Header("X-MLBAM-FPRT") String companyId,
        @Query("guid") String glueId,
        @Query("date") String date,
        @Query("refresh") String refresh);


}
