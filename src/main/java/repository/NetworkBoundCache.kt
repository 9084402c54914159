/*
 * Caches one network response as JSON in the database under dataBaseKey and exposes it through a
 * single LiveData that merges database restores with network outcomes. A refresh first emits a
 * TimeoutError, paired with the in-memory value when there is one, and then runs the service call
 * through the base repository. Successful bodies are written to the database, and its LiveData
 * source parses them with Gson into value and emits Success. Errors are emitted paired with the
 * last parsed value when one exists. Within this class, value is assigned only in restoreFromJson.
 */
package repository

import retrofit2.Response
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import result.ApiResult
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ballpark.repository.BaseServiceRepository

open class NetworkBoundCache<T>(
    private val dataBase: BallparkDb,
    val gson: Gson,
    private val dataBaseKey: String,
    val modelClass: Class<T>
) : BaseServiceRepository<
        ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>,
        String,
        ResultWrapper.ResponseBody<Response<String>>,
        ResultWrapper.ErrorResult<*>
        >() {

    /**
     * Last successfully parsed cached model; error emissions attach it so observers keep showing
     * data.
     */
    var value: T? = null
    private val mediator: MediatorLiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> = MediatorLiveData()

    open val result: LiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>>
        get() = mediator

    init {
        val dbResult = dataBase.secondaryDao().getResponseLiveData(dataBaseKey)
        // When the database gives us results, restore from gson
        mediator.addSource(dbResult) { json -> mediator.restoreFromJson(json) }

        // If we get a result from the network call, bubble it up.
        mediator.addSource(resultHolder) { mediator.setValue(resultHolder.value) }
    }

    /**
     * Every uncaught coroutine exception is reported as NoNetworkError, whatever its actual type.
     */
    override fun getCoroutineExceptionHandler(): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->
            value?.let {
                resultHolder.setValue(ApiResult.Both(
                    ResultWrapper.NoNetworkError(),
                    ResultWrapper.ResponseBody(it)))
            } ?: resultHolder.setValue(ApiResult.Error(ResultWrapper.NoNetworkError()))
        }

    override fun refresh(
        serviceCall: suspend () -> Response<String>,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher
    ) {
        // Before setting up the refresh, check to see if we have anything in memory to give
        // until the refresh gets back.
        value?.let {
            // This placeholder is emitted before the call starts and stays until the call result
            // or a database change replaces it.
            resultHolder.setValue(ApiResult.Both(
                ResultWrapper.TimeoutError(),
                ResultWrapper.ResponseBody(it)))
        } ?: resultHolder.setValue(ApiResult.Error(ResultWrapper.TimeoutError()))

        super.refresh(serviceCall, coroutineScope, dispatcher)
    }

    fun fetch(serviceCall: suspend () -> Response<String>, coroutineScope: CoroutineScope, dispatcher: CoroutineDispatcher = Dispatchers.IO)
            : LiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> {
        // result is the mediator itself, so every fetch returns the same LiveData object; only the
        // refresh is new.
        val holder = result
        refresh(serviceCall, coroutineScope, dispatcher)
        return holder
    }

    override suspend fun handleResult(result: ResultWrapper<Response<String>>) {
        when (result) {
            is ResultWrapper.ResponseBody -> saveResponse(result)
            is ResultWrapper.ErrorResult -> postError(result)
            else -> throwUnsupportedResult(result)
        }
    }

    /**
     * Nothing is emitted here; the database source added in init picks up the inserted row and
     * emits through restoreFromJson.
     */
    open fun saveResponse(successful: ResultWrapper.ResponseBody<Response<String>>) {
        // Store the response; the database source delivers it to the result.
        val json = successful.value.body()
        // body() may be null, and a null jsonString later restores as GenericError.
        val entity = ResponseJson(dataBaseKey, json, System.currentTimeMillis(), -1)
        // The insert runs in a fresh IO scope, so cancelling the caller's coroutineScope does not
        // cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            dataBase.secondaryDao().insert(entity)
        }
    }

    open fun postError(unsuccessful: ResultWrapper.ErrorResult<*>) {
        (Handler(Looper.getMainLooper())).post {
            value?.let {
                resultHolder.postValue(ApiResult.Both(
                    unsuccessful,
                    ResultWrapper.ResponseBody(it)
                ))
            }
                ?: resultHolder.postValue(ApiResult.Error(unsuccessful))
        }
    }

    /**
     * Runs for each database emission, including the first one. A key with no row yet gives a null
     * json, which emits Error(GenericError) even before the network responds.
     */
    open fun MediatorLiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>>.restoreFromJson(json: ResponseJson?) {
        // early return: signal error
        val data = json?.jsonString ?: run {
            this.setValue(ApiResult.Error(ResultWrapper.GenericError()))
            return
        }

        // if we can't parse the gson, no dice
        try {
            val parsed = gson.fromJson(data, modelClass)
            // This is the only place in this class that fills the in-memory cache, so only a parse
            // that succeeds updates it.
            this@NetworkBoundCache.value = parsed // store in memory cache
            this.setValue(ApiResult.Success(ResultWrapper.ResponseBody(parsed)))
        } catch (e: JsonSyntaxException) {
            // signal error
            this.setValue(ApiResult.Error(ResultWrapper.JsonParsingError(e.toString())))
        }
    }
}
