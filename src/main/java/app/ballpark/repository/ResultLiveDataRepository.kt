package app.ballpark.repository

import a20.s_2
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.EmptySuccess
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ErrorResult
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.SuccessResult
import kotlinx.coroutines.CoroutineExceptionHandler
import nw.e0_2
import resource.Either2
import resource.ResourceFactory
import uv.k0_2
import uv.o0_2

/**
 * Results are posted in order Loading, then success or error, all on the one result holder.
 */
open class ResultLiveDataRepository :
    BaseServiceRepository<Either2<ErrorResult<*>, SuccessResult<*>>, e0_2, EmptySuccess, ErrorResult<*>>() {

    /**
     * Every failure that reaches this handler is reported as NoNetworkError, whatever the cause.
     */
    override fun getCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return NoNetworkExceptionHandler(this)
    }

    override fun refresh(
        serviceCall: suspend () -> s_2<e0_2>,
        coroutineScope: o0_2,
        dispatcher: k0_2
    ) {
        // Loading is posted before the call starts, so observers drop any previous result first.
        getResultHolder().n(ResourceFactory.loading(ResultWrapper.Loading()))
        super.refresh(serviceCall, coroutineScope, dispatcher)
    }

    /**
     * Returns the same holder that the post methods and the exception handler write to.
     */
    open fun getLiveData(): LiveData<Either2<ErrorResult<*>, SuccessResult<*>>> {
        return getResultHolder()
    }

    open fun postSuccess(successful: EmptySuccess) {
        getResultHolder().n(Either2.success(successful))
    }

    open fun postError(unsuccessful: ErrorResult<*>) {
        getResultHolder().n(Either2.Unsuccessful.of(unsuccessful))
    }

    /**
     * Only EmptySuccess and ErrorResult are accepted; any other wrapper goes to
     * throwUnsupportedResult.
     */
    override suspend fun handleResult(wrapper: ResultWrapper<s_2<e0_2>>) {
        when (wrapper) {
            is EmptySuccess -> postSuccess(wrapper)
            is ErrorResult<*> -> postError(wrapper)
            else -> throwUnsupportedResult(wrapper)
        }
    }

}
