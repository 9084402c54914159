/*
 * Fetches a listing token for a set of tickets from a remote endpoint over Ktor and wraps every
 * outcome in a Result instead of throwing. The request is the base URL plus a fixed path and a
 * comma-joined ticket query, and a successful body is read as a success model whose token becomes
 * the value. Server errors, client errors and any other exception are logged and mapped to
 * failures with distinct exception types. Cancellation is rethrown so coroutine cancellation still
 * propagates. The class holds only the client and base URL, so calls share no mutable state.
 */
package app.torritra

import com.brivovex.mobile.android.ballpark.core.RemoteServiceException
import com.brivovex.mobile.android.ballpark.core.ServiceNotAvailableException
import com.brivovex.mobile.android.ballpark.tickets.data.remote.model.TorriTraResponseErrorModel
import com.brivovex.mobile.android.ballpark.tickets.data.remote.model.TorriTraResponseSuccessModel
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfoImpl
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import tokenstore.TokenStore
import logging.Logger

class TorriTraRepository(
    private val httpClient: HttpClient,
    val torriTraUrl: Url
) : TokenStore {

    /**
     * Retrieves the vendor listing token for the given tickets.
     *
     * @param ticketIds The IDs of the tickets for which the listing token is retrieved.
     * @return Returns a [Result] with the listing token or an error.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun fetchTorriTra(eventId: String?, sectionId: String?, ticketIds: List<String>?): Result<String> {
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url { url: URLBuilder ->
                // HTTPS, base URL, then the "users/tickets/listing" path
                url.protocol = URLProtocol.HTTPS
                url.takeFrom(torriTraUrl)
                // Segments are appended after any path the base URL already has, so a base path
                // "api" becomes "api/users/tickets/listing".
                url.appendPathSegments("users", "tickets", "listing")
                // A null or empty list still sends ticketIDs with an empty value, while ["a","b"]
                // is joined as "a,b" before URL encoding.
                url.parameters.append("ticketIDs", ticketIds.orEmpty().joinToString(",") { it })
            }
            // GET request
            requestBuilder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(requestBuilder, httpClient).execute()

            // Passing the reified type with its Java and class forms gives the body converter full
            // type information, and the cast relies on the converter returning that model.
            val successType = typeOf<TorriTraResponseSuccessModel>()
            val successModel = response.call.body(
                typeInfoImpl(successType.javaType, TorriTraResponseSuccessModel::class, successType)
            ) as TorriTraResponseSuccessModel
            Logger.info("Vendor Listing Token: Retrieved successfully.")
            Result.success(successModel.token)
        } catch (serverException: ServerResponseException) {
            Logger.error(serverException, "Vendor Listing Token: The server responded with a failure.")

            // A 503 maps to ServiceNotAvailableException without reading the body; any other
            // server status reads the body as raw text and uses it as the failure message.
            if (serverException.response.status == HttpStatusCode.ServiceUnavailable) {
                Result.failure(ServiceNotAvailableException())
            } else {
                val stringType = typeOf<String>()
                val remoteError = serverException.response.call.body(
                    typeInfoImpl(stringType.javaType, String::class, stringType)
                ) as String
                Result.failure(RemoteServiceException(remoteError))
            }
        } catch (clientException: ClientRequestException) {
            Logger.error(
                clientException,
                "Vendor Listing Token: client request exception occurred with a failure."
            )

            val errorType = typeOf<TorriTraResponseErrorModel>()
            // An error body that cannot be converted becomes null, so the message falls back from
            // the model's message to the exception's message and finally to "Unknown".
            val clientError = try {
                clientException.response.call.body(
                    typeInfoImpl(errorType.javaType, TorriTraResponseErrorModel::class, errorType)
                ) as TorriTraResponseErrorModel
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown here so it is not swallowed by the conversion fallback
                // below.
                throw cancellation
            } catch (conversionException: Exception) {
                null
            }
            Result.failure(RemoteServiceException(clientError?.message ?: clientException.message ?: "Unknown"))
        } catch (cancellation: CancellationException) {
            // This catch must come before the generic Exception catch, or a cancelled coroutine
            // would return a failure Result and keep running.
            throw cancellation
        } catch (exception: Exception) {
            Logger.error(
                exception,
                "Vendor Listing Token: An unexpected failure occurred fetching the ticket listing token."
            )

            // Anything else, such as a connection error or a success body that fails to convert,
            // becomes a RemoteServiceException carrying the exception's message.
            Result.failure(RemoteServiceException(exception.message ?: "Unknown"))
        }
    }
}
