/*
 * Gathers the network operations behind a user's check-in history. Stats and check-ins are read
 * through two caches, each keyed by its own name string and parsed by the shared Gson into its
 * model class. Edit, delete and photo-delete each go through one runner field, reused by every
 * call, so their outcomes can only be observed on that runner. Photo upload instead returns a new
 * LiveData from each call and uses the long-timeout service.
 */
package app.ballpark.repository

import androidx.lifecycle.LiveData
import app.api.CheckInApi
import app.api.EventPhotoApi
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInPhotoUploadResponse
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryUserStatsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.MyHistoryEditRequestModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.gson.Gson
import result.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MultipartBody

class MyHistoryRepository(
    private val socialService: CheckInApi,
    private val longTimeoutSocialService: EventPhotoApi,
    private val gson: Gson,
    ballparkDb: BallparkDb
) {
    /**
     * The argument at is passed unchanged to getBallparks. The response is read as
     * MyHistoryUserStatsModel under this key.
     */
    val userStatsCache = CachedRepository(ballparkDb, gson, "history_stats_respoone", MyHistoryUserStatsModel::class.java, { at ->
        socialService.getBallparks(at)
    })

    /**
     * Same setup as userStatsCache, but it fetches getCheckInHistory and reads the response as
     * MyHistoryCheckInsModel.
     */
    val checkInsCache = CachedRepository(ballparkDb, gson, "history_checkins_respoone", MyHistoryCheckInsModel::class.java, { at ->
        socialService.getCheckInHistory(at)
    })

    /**
     * Each runner is created once with the repository, so repeated calls of one operation report
     * through the same object.
     */
    val editRunner = ResultLiveDataRepository()
    val deleteRunner = ResultLiveDataRepository()
    val photoDeleteRunner = ResultLiveDataRepository()

    fun deleteCheckIn(eventId: String, oktaSessionToken: String, coroutineScope: CoroutineScope,
                      dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // Returns immediately, and the result reaches callers only through deleteRunner.
        deleteRunner.refresh({ socialService.deleteHistoryEvent(eventId, oktaSessionToken) }, coroutineScope, dispatcher)
    }

    fun deletePhoto(eventId: String,
                    photoId: String,
                    oktaSessionToken: String,
                    coroutineScope: CoroutineScope,
                    dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // The service takes its arguments in the order eventId, photoId, session token.
        photoDeleteRunner.refresh({ socialService.deletePhoto(eventId, photoId, oktaSessionToken) }, coroutineScope, dispatcher)
    }

    fun uploadPhoto(eventId: String,
                    imageData: MultipartBody.Part,
                    sessionToken: String,
                    coroutineScope: CoroutineScope): LiveData<Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> {
        // Each upload builds its own JsonResponseLiveData, so concurrent uploads do not share a
        // result stream. This call takes no dispatcher argument.
        return JsonResponseLiveData(gson, CheckInPhotoUploadResponse::class.java)
            .requestLiveData({ longTimeoutSocialService.uploadEventPhoto(eventId, imageData, sessionToken) }, coroutineScope)
    }

    fun editCheckIn(eventId: String, updateCheckInModel: MyHistoryEditRequestModel, oktaSessionToken: String,
                    coroutineScope: CoroutineScope, dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // The token is passed before the edit model, the reverse of this method's parameter order.
        editRunner.refresh({ socialService.editHistoryEvent(eventId, oktaSessionToken, updateCheckInModel) }, coroutineScope, dispatcher)
    }
}
