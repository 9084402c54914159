package app.torritra

import au.f0_2
import au.h0_2
import au.j0_2
import au.l0_2
import au.m0_2
import au.u_2
import au.w_2
import com.brivovex.mobile.android.ballpark.core.RemoteServiceException
import com.brivovex.mobile.android.ballpark.core.ServiceNotAvailableException
import com.brivovex.mobile.android.ballpark.tickets.data.remote.model.TorriTraResponseErrorModel
import com.brivovex.mobile.android.ballpark.tickets.data.remote.model.TorriTraResponseSuccessModel
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import listing.ListingTokenApi
import logging.Logger
import lu.b_2
import vt.c_2
import xt.g_2

class TorriTraRepository(
    private val httpClient: kt.a_2,
    val torriTraUrl: m0_2
) : ListingTokenApi {

    /**
     * Retrieves the vendor listing token for the given tickets.
     *
     * @param ticketIds The IDs of the tickets for which the listing token is retrieved.
     * @return Returns a [Result] with the listing token or an error.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun fetchTorriTra(eventId: String, sectionId: String, ticketIds: List<String>): Result<String> {
        // Every failure path returns Result.failure rather than throwing. The ktor-specific
        // exceptions are caught before Exception so their response-based handling runs.
        return try {
            val requestBuilder = c_2()
            requestBuilder.p { url: f0_2, _: f0_2 ->
                // HTTPS, base URL, then the "users/tickets/listing" path
                url.y(j0_2.c.d())
                l0_2.g(url, torriTraUrl)
                h0_2.g(url, arrayOf("users", "tickets", "listing"), false, 2, null)
                // All IDs go into one comma-separated "ticketIDs" parameter, so ["12", "34"]
                // becomes "12,34". An empty list sends an empty value.
                url.e().e("ticketIDs", ticketIds.joinToString(",") { it })
            }
            // GET request
            requestBuilder.m(u_2.b.a())
            val response: xt.c_2 = g_2(requestBuilder, httpClient).c()

            // The full type from typeOf is passed along with the class so the response can be
            // converted to the success model.
            val successType = typeOf<TorriTraResponseSuccessModel>()
            val successModel = response.T().a(
                b_2.b(successType.javaType, TorriTraResponseSuccessModel::class, successType)
            ) as TorriTraResponseSuccessModel
            Logger.info("Vendor Listing Token: Retrieved successfully.")
            Result.success(successModel.token)
        } catch (serverException: ServerResponseException) {
            Logger.error(serverException, "Vendor Listing Token: The server responded with a failure.")

            // One specific status maps to ServiceNotAvailableException. Any other server failure
            // surfaces the raw body text as the error.
            if (serverException.response.d() == w_2.c.P()) {
                Result.failure(ServiceNotAvailableException())
            } else {
                val stringType = typeOf<String>()
                val remoteError = serverException.response.T().a(
                    b_2.b(stringType.javaType, String::class, stringType)
                ) as String
                Result.failure(RemoteServiceException(remoteError))
            }
        } catch (clientException: ClientRequestException) {
            Logger.error(
                clientException,
                "Vendor Listing Token: client request exception occurred with a failure."
            )

            // Client errors are expected to carry a structured body, and only its message is kept.
            val errorType = typeOf<TorriTraResponseErrorModel>()
            val clientError = clientException.response.T().a(
                b_2.b(errorType.javaType, TorriTraResponseErrorModel::class, errorType)
            ) as TorriTraResponseErrorModel
            Result.failure(RemoteServiceException(clientError.message))
        } catch (exception: Exception) {
            Logger.error(
                exception,
                "Vendor Listing Token: An unexpected failure occurred fetching the ticket listing token."
            )

            // "Unknown" stands in when the exception has no message.
            Result.failure(RemoteServiceException(exception.message ?: "Unknown"))
        }
    }
}
