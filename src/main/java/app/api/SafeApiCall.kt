/*
 * Turns any suspend Retrofit call into a ResultWrapper, so callers branch on the outcome instead
 * of catching exceptions.
 */
package app.api

import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.EmptySuccess
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.NetworkResponseError
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.NoNetworkError
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

// Runs the call on the given dispatcher and wraps the response, or the failure, in a ResultWrapper.
suspend fun <T : Any> executeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> Response<T>
): ResultWrapper<Response<T>> {
    return withContext(dispatcher) {
        try {
            val response = apiCall()
            // A 2xx status with a null body, such as a 204, becomes EmptySuccess. With a body, the
            // whole Response is kept in ResponseBody.
            if (response.isSuccessful) {
                response.body()?.let {
                    ResponseBody(response)
                } ?: EmptySuccess()
            } else {
                // Non-2xx statuses keep the full Response, so callers can still read the status
                // code and the error body.
                NetworkResponseError(response)
            }
        } catch (throwable: Exception) {
            // Any Exception thrown by the call, not just an I/O failure, is reported this way,
            // with its toString as the message.
            NoNetworkError(null, throwable.toString())
        }
    }
}
