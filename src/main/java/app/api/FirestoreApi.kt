/*
 * Posts a HomeServiceRequestBody to one endpoint, with or without an X-Time-Override header, and
 * sends no Authorization header. Retrofit turns the DateTime into header text through its string
 * converter.
 */
package app.api

import com.brivovex.mobile.android.ballpark.retrofit.services.models.HomeServiceRequestBody
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FirestoreApi {

    @POST("api/firestore/v1")
    suspend fun postFirestoreEvent(
        @Body body: HomeServiceRequestBody
    ): Response<String>

    @POST("api/firestore/v1")
    suspend fun postFirestoreEventWithTimeOverride(
        @Header("X-Time-Override") timeOverride: DateTime,
        @Body body: HomeServiceRequestBody
    ): Response<String>
}
