/*
 * Lets callers load and refresh the cache base class's data by passing only a session token, which
 * is bound into a no-argument call to the stored service function. loadSessionResult takes the
 * base's result LiveData first, starts a refresh in the given scope, and returns that LiveData so
 * the caller can observe whatever the refresh posts later.
 */
package app.ballpark.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.gson.Gson
import repository.NetworkBoundCache
import result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

open class CachedRepository<T>(
    dataBase: BallparkDb,
    gson: Gson,
    dataBaseKey: String,
    modelClass: Class<T>,
    private val serviceCall: suspend (String) -> Response<String>
) :
    NetworkBoundCache<T>(dataBase, gson, dataBaseKey, modelClass) {

    fun loadSessionResult(oktaSessionToken: String, coroutineScope: CoroutineScope): LiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> {
        val liveData = result
        refresh({ serviceCall(oktaSessionToken) }, coroutineScope)
        return liveData
    }

    fun refresh(
        oktaSessionToken: String,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // The token is captured in the lambda, so the base refresh can run the call on the
        // dispatcher, which is IO unless the caller passes another one.
        super.refresh({ serviceCall.invoke(oktaSessionToken) }, coroutineScope, dispatcher)
    }
}
