/*
 * Declares the two synchronous Retrofit calls that MooConfigConfiguration and
 * MooStringsConfiguration use to fetch config.json and strings.json.
 */
package com.brivovex.mobile.android.moosdk.services;

import com.calvetra.config.strings.LanguageStrings;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MooConfigService {
    @GET("config.json")
    Call<JsonObject> getConfiguration();

    @GET("strings.json")
    Call<LanguageStrings> getOverrideStrings();
}
