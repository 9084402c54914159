/*
 * Runs a network call in a coroutine and hands the wrapped response to a subclass. The subclass
 * supplies both the exception handler and the result handling. A caller invokes refresh, which
 * runs the call and then handleResult inside one launched coroutine.
 */
package app.ballpark.repository

import retrofit2.Response
import app.api.executeApiCall
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

/**
 * Nothing here writes resultHolder, so its values come only from subclasses.
 */
abstract class BaseServiceRepository<T, R: Any, S: ResultWrapper.SuccessResult<*>, U: ResultWrapper.ErrorResult<*>> {
    val resultHolder = MutableLiveData<T>()

    /**
     * Returns Nothing, so a caller can use it as a catch-all branch of an expression.
     */
    fun <V> throwUnsupportedResult(resultWrapper: ResultWrapper<V>): Nothing {
        throw IllegalStateException("javaClass cannot handle $resultWrapper")
    }

    abstract fun getCoroutineExceptionHandler(): CoroutineExceptionHandler

    // Runs the service call on the given dispatcher and passes the wrapped result to handleResult.
    open fun refresh(
        serviceCall: suspend () -> Response<R>,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // launch returns at once, so refresh never waits for the call. Exceptions from the call or
        // from handleResult go to the subclass handler.
        coroutineScope.launch(getCoroutineExceptionHandler()) {
            val result = executeApiCall(dispatcher, serviceCall)
            handleResult(result)
        }
    }

    /**
     * Gets the whole Response, not only its body.
     */
    abstract suspend fun handleResult(resultWrapper: ResultWrapper<Response<R>>)
}
