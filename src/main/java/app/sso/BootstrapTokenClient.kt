/*
 * Exchanges a refresh token for a bootstrap access token by posting a refresh_token grant to the
 * issuer's token endpoint, and always reports the outcome as a Result instead of throwing. The
 * success body is decoded into FetchBootstrapTokenSuccessResponse. Ktor's 5xx and 4xx exceptions,
 * and any other exception, are each turned into a domain failure, and every path is logged.
 */
package app.sso

import com.dalrira.identity.sso.api.GenericBootstrapTokenFetchException
import com.dalrira.identity.sso.api.ServiceNotAvailableException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.URLProtocol
import io.ktor.http.path

import java.net.URL

import logging.Logger

internal class BootstrapTokenClient(
    private val httpClient: HttpClient,
    private val oktaIssuerUrl: URL,
    private val oktaClientId: String,
) {

    /**
     * Callers must check the Result, since failures come back as values rather than being thrown.
     */
    suspend fun refreshBootstrapToken(refreshToken: String): Result<String> {
        return try {
            // The values are sent in the form-encoded POST body, not in the request URL.
            val response = httpClient.submitForm(
                formParameters = Parameters.build {
                    append("refresh_token", refreshToken)
                    append("grant_type", "refresh_token")
                    append("client_id", oktaClientId)
                    append("scope", "web_session")
                },
            ) {
                url {
                    protocol = URLProtocol.HTTPS
                    host = oktaIssuerUrl.host
                    // The issuer URL's path is kept and v1/token is appended under it; only its
                    // host is reused, so any port in the issuer URL is dropped.
                    path(oktaIssuerUrl.path, "v1", "token")
                }
            }.body<FetchBootstrapTokenSuccessResponse>()
            Logger.info("Bootstrap token has been retrieved successfully.")
            // Only the access token is returned; the refresh token and expiry in the response are
            // discarded.
            Result.success(response.accessToken)
        } catch (serverResponseException: ServerResponseException) {
            Logger.error(serverResponseException, "The server responded with a failure.")
            // Only a 503 maps to ServiceNotAvailableException; any other server error becomes a
            // generic failure whose message is the raw response body.
            if (serverResponseException.response.status == HttpStatusCode.ServiceUnavailable) {
                Result.failure(ServiceNotAvailableException())
            } else {
                val errorMessage = serverResponseException.response.body<String>()
                Result.failure(
                    GenericBootstrapTokenFetchException(errorMessage),
                )
            }
        } catch (clientRequestException: ClientRequestException) {
            Logger.error(
                clientRequestException,
                "The bootstrap token client request exception occurred with a failure.",
            )
            // A 4xx body is decoded as the structured error response, which chooses the exception
            // to return.
            val errorMessage = clientRequestException.response.body<FetchBootstrapTokenErrorResponse>()
            Result.failure(errorMessage.toBootstrapException())
        } catch (e: Exception) {
            Logger.error(e, "An unexpected failure occurred fetching the bootstrap token.")
            // A null exception message is replaced by "Unknown".
            Result.failure(GenericBootstrapTokenFetchException(e.message ?: "Unknown"))
        }
    }
}
