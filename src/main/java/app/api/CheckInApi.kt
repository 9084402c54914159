/*
 * Declares Retrofit endpoints for check-in history, ballparks, deleting event photos, deleting and
 * editing history events, and posting new check-ins. Each call takes the access token as the
 * Authorization header value, exactly as the caller passes it. The suspend reads return the raw
 * body as a String inside a Response, so parsing and status checks fall to the caller, for example
 * through executeApiCall. The deletes and the edit return an unparsed ResponseBody.
 */
package app.api

import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInRequest
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.MyHistoryEditRequestModel
import io.reactivex.Single
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface CheckInApi {
    @GET("checkins/v1/history")
    suspend fun getCheckInHistory(
        @Header("Authorization") accessToken: String
    ): Response<String>

    @GET("checkins/v1/ballparks")
    suspend fun getBallparks(
        @Header("Authorization") accessToken: String
    ): Response<String>

    /**
     * The photo is located under its event, so both the event id and the photo id fill path
     * segments.
     */
    @DELETE("photos/v1/events/{eventId}/photos/{id}")
    suspend fun deletePhoto(
        @Path("eventId") eventId: String,
        @Path("id") id: String,
        @Header("Authorization") accessToken: String
    ): Response<ResponseBody>

    @DELETE("checkins/v1/history/events/{eventId}")
    suspend fun deleteHistoryEvent(
        @Path("eventId") eventId: String,
        @Header("Authorization") accessToken: String
    ): Response<ResponseBody>

    @PATCH("checkins/v1/history/events/{eventId}")
    suspend fun editHistoryEvent(
        @Path("eventId") eventId: String,
        @Header("Authorization") accessToken: String,
        @Body myHistoryEditRequestModel: MyHistoryEditRequestModel
    ): Response<ResponseBody>

    /**
     * Unlike the others, yields the parsed body in a Single, with no Response to check status.
     */
    @POST("checkins/v1")
    fun postCheckIn(
        @Body checkInRequest: CheckInRequest,
        @Header("Authorization") accessToken: String
    ): Single<CheckInResponse>
}
