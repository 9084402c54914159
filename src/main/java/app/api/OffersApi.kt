/*
 * Reads the offers for a venue and event, parsed into OffersAvailable, and the user's unlocked
 * offer as a raw String.
 */
package app.api

import com.brivovex.mobile.android.ballpark.retrofit.services.models.OffersAvailable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface OffersApi {

    /**
     * The venue id fills the path, while the event id is sent as the eventId query parameter.
     */
    @GET("api/offers/external/v1/venues/{venueId}/available")
    suspend fun getVenueOffersAvailable(
        @Path("venueId") venueId: String,
        @Query("eventId") eventId: String,
        @Header("Authorization") accessToken: String
    ): Response<OffersAvailable>

    @GET("api/offers/external/v1/user/offer/unlocked")
    suspend fun getUnlockedOffer(
        @Header("Authorization") accessToken: String
    ): Response<String>
}
