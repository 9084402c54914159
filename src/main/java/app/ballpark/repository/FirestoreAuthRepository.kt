package app.ballpark.repository

import androidx.lifecycle.LiveData

import app.api.InboxApi

import com.brivovex.mobile.android.ballpark.persistence.entity.firestoreauth.FirestoreAuthResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope

import result.Either

/**
 * Requests Firestore auth through the inbox service and publishes the parsed FirestoreAuthResponse
 * outcome.
 */
class FirestoreAuthRepository(
  private val authService: InboxApi,
  gson: Gson
) {

  // Parses the auth responses into FirestoreAuthResponse
  private val authResponses = JsonResponseLiveData(gson, FirestoreAuthResponse::class.java)

  /**
   * Errors are on the first side of the Either and successes on the second.
   */
  val authResult: LiveData<Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> = authResponses.getResultLiveData()

  /**
   * Convenience function for requesting a fresh firestore auth response
   */
  fun refreshAuth(sessionToken: String, coroutineScope: CoroutineScope) {
    // Returns nothing, so callers must observe authResult for the outcome.
    authResponses.refresh({
      authService.postInbox(sessionToken)
    }, coroutineScope)
  }
}
