/*
 * Keeps one LiveData of Either error-or-success values for a service call whose body is a
 * ResponseBody. A refresh first posts a loading value, then hands the call to the base class.
 * handleResult posts an empty success or an error for the wrapped response it is given. Exceptions
 * that escape the coroutine go to the handler supplied by getCoroutineExceptionHandler, which
 * posts a no-network error to the same holder.
 */
package app.ballpark.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.EmptySuccess
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ErrorResult
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.SuccessResult
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.ResponseBody
import result.Either
import result.ResourceFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

open class ResultLiveDataRepository :
    BaseServiceRepository<Either<ErrorResult<*>, SuccessResult<*>>, ResponseBody, EmptySuccess, ErrorResult<*>>() {

    override fun getCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return NoNetworkExceptionHandler(this)
    }

    override fun refresh(
        serviceCall: suspend () -> Response<ResponseBody>,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher
    ) {
        // Posted before the call starts, so observers see loading first. postValue works from any
        // thread, but posts made before the main thread runs can collapse into the latest value.
        resultHolder.postValue(ResourceFactory.loading(ResultWrapper.Loading()))
        super.refresh(serviceCall, coroutineScope, dispatcher)
    }

    open fun getLiveData(): LiveData<Either<ErrorResult<*>, SuccessResult<*>>> {
        return resultHolder
    }

    open fun postSuccess(successful: EmptySuccess) {
        resultHolder.postValue(Either.success(successful))
    }

    open fun postError(unsuccessful: ErrorResult<*>) {
        resultHolder.postValue(Either.Unsuccessful.of(unsuccessful))
    }

    /**
     * Only EmptySuccess and ErrorResult values are posted; any other wrapper is passed to
     * throwUnsupportedResult.
     */
    override suspend fun handleResult(wrapper: ResultWrapper<Response<ResponseBody>>) {
        when (wrapper) {
            is EmptySuccess -> postSuccess(wrapper)
            is ErrorResult<*> -> postError(wrapper)
            else -> throwUnsupportedResult(wrapper)
        }
    }

}
