/*
 * Retrofit API that downloads one file by name, relative to the service base URL, as a streamed
 * body.
 */
package com.calvetra.augmentedreality.network.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface ARAssetServiceApi {

    @Streaming
    @GET("{fileName}")
    Call<ResponseBody> getARFile(@Path("fileName") String fileName);
}
