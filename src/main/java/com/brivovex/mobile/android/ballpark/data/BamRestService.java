/*
 * Retrofit interface with one GET call that fetches offers for a venue. venue_id and event_date
 * are added as query parameters after the path's fixed format=json.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.brivovex.mobile.android.ballpark.data.models.OffersByVenueResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BamRestService {
    @GET("OfferService/op-getOffersByVenueId/v-1.5?format=json")
    Call<OffersByVenueResponse> offersByVenue(@Query("venue_id") String venueId, @Query("event_date") String eventDate);
}
