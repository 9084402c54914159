/*
 * Runs a service call that returns a raw JSON string response and publishes the outcome as an
 * Either in one LiveData holder inherited from BaseServiceRepository. requestLiveData hands out
 * that holder and starts refresh. handleResult, an override of the base class, sorts each wrapper:
 * successful bodies are parsed with Gson into modelClass and posted as Right. Error wrappers, JSON
 * syntax failures and uncaught exceptions are posted as Left. Every request on one instance posts
 * into the same holder, so observers see whichever outcome was posted last.
 */
package app.ballpark.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ErrorResult
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.JsonParsingError
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.NoNetworkError
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ResponseBody
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.SuccessResult
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.TimeoutError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import result.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

open class JsonResponseLiveData<T>(protected val gson: Gson,
                                   private val modelClass: Class<T>) : BaseServiceRepository<Either<ErrorResult<*>, SuccessResult<*>>,
        String,
        ResponseBody<Response<String>>,
        ErrorResult<*>>() {

    // Any uncaught failure of the service call is reported as a network error.
    override fun getCoroutineExceptionHandler(): CoroutineExceptionHandler {
        // The handler is a context element keyed by CoroutineExceptionHandler so the coroutine
        // context can find it. It posts a NoNetworkError for any throwable, so failures that have
        // nothing to do with the network are also reported this way.
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                resultHolder.postValue(Either.left(NoNetworkError()))
            }
        }
    }

    override fun refresh(serviceCall: suspend () -> Response<String>, coroutineScope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        resultHolder.postValue(Either.left(TimeoutError()))
        super.refresh(serviceCall, coroutineScope, dispatcher)
    }

    open fun getResultLiveData(): LiveData<Either<ErrorResult<*>, SuccessResult<*>>> {
        return resultHolder
    }

    fun requestLiveData(serviceCall: suspend () -> Response<String>, coroutineScope: CoroutineScope): LiveData<Either<ErrorResult<*>, SuccessResult<*>>> {
        // The holder is taken before refresh starts, so the caller receives the same object that
        // this request will post into.
        val liveData: LiveData<Either<ErrorResult<*>, SuccessResult<*>>> = this.getResultLiveData()
        this.refresh({ serviceCall() }, coroutineScope)
        return liveData
    }

    override suspend fun handleResult(wrapper: ResultWrapper<Response<String>>) {
        // Only ResponseBody and ErrorResult are handled here, and any other ResultWrapper subtype
        // goes to throwUnsupportedResult.
        when (wrapper) {
            is ResponseBody -> handleResponseBody(wrapper)
            is ErrorResult -> handleError(wrapper)
            else -> throwUnsupportedResult(wrapper)
        }
    }

    open fun handleResponseBody(successful: ResponseBody<Response<String>>) {
        try {
            // Only JsonSyntaxException is caught. A malformed body is posted as a JsonParsingError
            // that holds the exception's text, while any other exception thrown here propagates
            // out of this method.
            resultHolder.postValue(Either.right(ResponseBody(gson.fromJson(successful.value.body(), modelClass))))
        } catch (e: JsonSyntaxException) {
            resultHolder.postValue(Either.left(JsonParsingError(e.toString())))
        }
    }

    open fun handleError(unsuccessful: ErrorResult<*>) {
        // Errors pass through unchanged as the Left value, with no remapping.
        resultHolder.postValue(Either.left(unsuccessful))
    }
}
