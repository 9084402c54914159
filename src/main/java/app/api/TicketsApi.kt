/*
 * Reads ticket summaries, the tickets for one event and suggested forward recipients. Each call
 * sends the mlb-uid, mlb-boxoffice-client and Authorization headers and returns the raw body as a
 * String.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface TicketsApi {

    @GET("users/ticketSummaries")
    suspend fun getTicketSummaries(
        @Header("mlb-uid") apiToken: String,
        @Header("mlb-boxoffice-client") checkout: String,
        @Header("Authorization") accessToken: String,
        @Query("startDate") startDate: String,
        @Query("ballpark_summary") ballParkSummary: String,
        @Query("refresh") refresh: String,
        @Query("includeForwards") includeForwards: Boolean
    ): Response<String>

    /**
     * The Kotlin names differ from the query keys: venueId is sent as teamID, mlbEventId as
     * eventID and uniqueId as includeTicketBack.
     */
    @GET("users/tickets")
    suspend fun getTickets(
        @Header("mlb-uid") apiToken: String,
        @Header("mlb-boxoffice-client") checkout: String,
        @Header("Authorization") accessToken: String,
        @Query("teamID") venueId: String,
        @Query("eventID") mlbEventId: String,
        @Query("includeTicketBack") uniqueId: String,
        @Query("ballpark_summary") ballParkSummary: String,
        @Query("refresh") refresh: String
    ): Response<String>



    /**
     * Every query parameter defaults to null, and Retrofit leaves null query values out of the
     * URL. Omitted arguments therefore send no key at all.
     */
    @GET("users/forwards/suggestedParticipants")
    suspend fun getSuggestedParticipants(
        @Header("mlb-uid") apiToken: String,
        @Header("Authorization") accessToken: String,
        @Header("mlb-boxoffice-client") checkout: String,
        @Query("maxSuggestions") maxSuggestions: Int? = null,
        @Query("startDate") startDate: String? = null,
        @Query("enDate") enDate: String? = null
    ): Response<String>
}
