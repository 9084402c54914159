package app.ballpark.repository

import a20.s_2
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.gson.Gson
import resource.ApiResult
import uv.e1_2
import uv.k0_2
import uv.o0_2

open class CachedRepository<T>(
    dataBase: BallparkDb,
    gson: Gson,
    dataBaseKey: String,
    modelClass: Class<T>,
    private val serviceCall: suspend (String) -> s_2<String>
) :
    NetworkBoundCache<T>(dataBase, gson, dataBaseKey, modelClass) {

    /**
     * The cached LiveData is taken before the refresh starts, so the caller can observe it before
     * any network result.
     */
    fun loadSessionResult(oktaSessionToken: String, coroutineScope: o0_2): LiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> {
        val liveData = getCacheLiveData()
        // This call passes a lambda, so it resolves to the base refresh, not the token overload
        // below.
        refresh({ serviceCall(oktaSessionToken) }, coroutineScope)
        return liveData
    }

    fun refresh(
        oktaSessionToken: String,
        coroutineScope: o0_2,
        dispatcher: k0_2 = e1_2.b()
    ) {
        super.refresh({ serviceCall.invoke(oktaSessionToken) }, coroutineScope, dispatcher)
    }
}
