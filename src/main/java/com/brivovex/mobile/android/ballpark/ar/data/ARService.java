/*
 * Retrofit service for fetching an AR offer with a single JSON POST; the call is returned
 * unexecuted, so the caller decides whether to run it now or later.
 */
package com.brivovex.mobile.android.ballpark.ar.data;

import com.brivovex.mobile.android.ballpark.ar.data.model.OfferResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ARService {

    /**
     * imageId fills the triggerImageId placeholder, ipid and venueId fill their own, and token is
     * sent as the X-OFFER-API-KEY header.
     */
    @Headers({
            "Content-Type: application/json",
    })
    @POST("/api/v2/offer/user/ar/{ipid}/{venueId}/{triggerImageId}")
    Call<OfferResponse> getOfferServiceResponse(@Header("X-OFFER-API-KEY") String token,
                                                @Path("ipid") String ipid,
                                                @Path("venueId") String venueId,
                                                @Path("triggerImageId") String imageId,
                                                @Body String body);
}
