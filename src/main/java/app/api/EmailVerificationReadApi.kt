/*
 * Exposes only the read of verification emails, the same root-relative GET that
 * EmailVerificationApi declares.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Header

interface EmailVerificationReadApi {
    @GET("/api/v1/verification/emails")
    suspend fun getVerificationEmails(
        @Header("Authorization") accessToken: String
    ): retrofit2.Response<String>
}
