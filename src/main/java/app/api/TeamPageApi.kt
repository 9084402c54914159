/*
 * Fetches a venue's team page, parsed as a Ballpark, and sends version and platform as query
 * parameters. It returns a Retrofit Call that the caller must execute or enqueue itself.
 */
package app.api

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TeamPageApi {

    @GET("teampage/{venueId}")
    fun getTeamPage(
        @Path("venueId") venueId: String,
        @Query("version") version: String,
        @Query("platform") platform: String
    ): Call<Ballpark>
}
