/*
 * Declares two Retrofit GET requests, a program list and a program detail, each taking an apiKey
 * query parameter.
 */
package com.brivovex.mobile.android.moosdk.services;

import com.brivovex.mobile.android.moosdk.model.fortress.DetailsResponse;
import com.brivovex.mobile.android.moosdk.model.fortress.ListResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FortressService {
    @GET("atb-programs/programList")
    Single<ListResponse> getList(@Query("apiKey") String apiKey);

    /**
     * The boolean flags go out as true or false in the query string, and Retrofit drops any String
     * parameter passed as null.
     */
    @GET("atb-programs/detail")
    Single<DetailsResponse> getDetail(
            @Query("ipid") String ipid,
            @Query("program_id") String programId,
            @Query("guid") String guid,
            @Query("apiKey") String apiKey,
            @Query("fprt") String fprt,
            @Query("refresh") boolean refresh,
            @Query("testmode") boolean testmode);
}
