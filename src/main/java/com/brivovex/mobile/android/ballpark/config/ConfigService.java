package com.brivovex.mobile.android.ballpark.config;

import com.brivovex.mobile.android.ballpark.config.models.ServiceEndpoints;

import retrofit2.Call;
import retrofit2.b.f;

/**
 * Retrofit interface for retrieving the current endpoints
 */

public interface ConfigService {

  /**
   * The returned Call runs only once the caller executes or enqueues it.
   */
  @f(a = "endpoints.json")
  Call<ServiceEndpoints> endpoints();
}
