package com.brivovex.mobile.android.ballpark.config;

import com.brivovex.mobile.android.ballpark.config.models.ServiceEndpoints;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for retrieving the current endpoints
 */

public interface ConfigService {

  /**
   * The returned Call runs only once the caller executes or enqueues it.
   */
  @GET("endpoints.json")
  Call<ServiceEndpoints> endpoints();
}
