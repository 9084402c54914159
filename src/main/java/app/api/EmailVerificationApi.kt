/*
 * Declares Retrofit calls to list the user's verification emails, trigger a verification email and
 * unverify an address, each authorized by the Authorization header. Because the paths start with a
 * slash, Retrofit resolves them against the host root and drops any path in the base URL.
 */
package app.api

import com.brivovex.mobile.android.ballpark.retrofit.services.models.TriggerEmailVerifyModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EmailVerificationApi {

    @GET("/api/v1/verification/emails")
    suspend fun getVerificationEmails(
        @Header("Authorization") accessToken: String
    ): Response<String>

    @POST("/api/v1/verification/emails")
    suspend fun postVerificationEmail(
        @Header("Authorization") accessToken: String,
        @Body triggerEmailVerifyModel: TriggerEmailVerifyModel
    ): Response<String>

    @POST("/api/v1/verification/emails/unverify")
    suspend fun unverifyEmail(
        @Header("Authorization") accessToken: String,
        @Query("email") email: String
    ): Response<String>
}
