/*
 * Sends an authorized POST with no body to the inbox path and returns the raw reply as a String.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface InboxApi {
    @POST("inbox")
    suspend fun postInbox(
        @Header("Authorization") accessToken: String,
    ): Response<String>
}
