/*
 * Uploads one photo for an event as a multipart POST, carrying the file in a single prebuilt
 * MultipartBody.Part and returning the raw reply as a String.
 */
package app.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface EventPhotoApi {
    @POST("photos/v1/events/{eventId}")
    @Multipart
    suspend fun uploadEventPhoto(
        @Path("eventId") eventId: String,
        @Part fileObject: MultipartBody.Part,
        @Header("Authorization") accessToken: String
    ): Response<String>
}
