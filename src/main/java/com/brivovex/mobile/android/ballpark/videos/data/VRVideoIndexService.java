/*
 * Retrofit endpoint that fetches a team's VR video index from {teamcode}/ballpark-vr.json,
 * relative to the client's base URL.
 */
package com.brivovex.mobile.android.ballpark.videos.data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import com.brivovex.mobile.android.ballpark.videos.data.model.VRVideoIndex;

public interface VRVideoIndexService {

    @GET("{teamcode}/ballpark-vr.json")
    @Headers("Content-Type: application/json")
    Call<VRVideoIndex> getVRVideoIndex(@Path("teamcode") String teamCode);
}
