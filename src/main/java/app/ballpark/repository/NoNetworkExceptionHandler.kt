/*
 * Turns any uncaught coroutine exception into a no-network error posted to the owning repository's
 * result holder; neither the context nor the exception's type is inspected.
 */
package app.ballpark.repository

import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import result.Either

class NoNetworkExceptionHandler(private val owner: ResultLiveDataRepository) :  CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        owner.resultHolder.postValue(Either.error(ResultWrapper.NoNetworkError()))
    }
}
