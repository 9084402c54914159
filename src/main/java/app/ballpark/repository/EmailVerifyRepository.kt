package app.ballpark.repository

import app.api.EmailVerificationApi
import app.api.EmailVerificationReadApi
import app.api.executeApiCall

import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.EmailVerifyResponse
import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.TriggerEmailVerifyModel
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.lifecycle.map

import timber.log.Timber

import retrofit2.Response

/**
 * Wraps the email verification endpoints and caches the raw verification JSON in the local db
 * under the key "email_verify".
 */
class EmailVerifyRepository(
  private val emailVerifyService: EmailVerificationApi,
  private val emailVerifyServiceShortTimeout: EmailVerificationReadApi,
  private val ballparkDb: BallparkDb,
  private val gson: Gson
) {

  suspend fun requestSession(
    sessionToken: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
  ): ResultWrapper<Response<String>> = executeApiCall(dispatcher) {
    emailVerifyService.getVerificationEmails(sessionToken)
  }

  /**
   * Convenience method for getting and parsing the email verify model
   * into the response that we care about - the primary model
   */
  suspend fun getPrimaryEmailResponse(sessionToken: String, dispatcher: CoroutineDispatcher = Dispatchers.IO): EmailVerifyResponse? {
    val response = executeApiCall(dispatcher) {
      // Uses the short-timeout read service, unlike requestSession, which fetches the same emails
      // through the regular service.
      emailVerifyServiceShortTimeout.getVerificationEmails(sessionToken)
    }

    // Only a ResponseBody result is parsed; every other result falls through to the null return.
    when (response) {
      is ResultWrapper.ResponseBody -> {
        // The first entry flagged primaryEmail wins, and any later primary entries are ignored.
        gson.fromJson(response.value.body(), Array<EmailVerifyResponse>::class.java).forEach {
          if (it.primaryEmail) {
            return it
          }
        }
      }
      else -> {}
    }

    // Reached when the call did not return a body or no entry is flagged primary.
    return null
  }

  /**
   * Observes the cached email verify responses
   * return Array of EmailVerifyResponse or null if nothing is cached or the cached value can't be parsed
   */
  fun observeEmailVerifyResponses() = ballparkDb.secondaryDao().getResponseLiveData("email_verify").map {
    // A missing cache row passes through as null.
    it?.let {
      // Guard against an invalid cached value
      try {
        gson.fromJson(
          it.jsonString,
          Array<EmailVerifyResponse>::class.java
        )
      } catch (e: Throwable) {
        // A bad cached value is logged and mapped to null, so observers see it the same as an
        // empty cache.
        Timber.e("Unable to parse email verify response")
        null
      }
    }
  }

  suspend fun checkEmail(
    sessionToken: String,
    email: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
  ): ResultWrapper<Response<String>> = executeApiCall(dispatcher) {
    emailVerifyService.unverifyEmail(sessionToken, email)
  }

  /**
   * Convenience method for trigger email verification
   */
  suspend fun triggerEmailVerify(sessionToken: String, email: String, dispatcher: CoroutineDispatcher = Dispatchers.IO): ResultWrapper<Response<String>> {
    return executeApiCall(dispatcher) {
      emailVerifyService.postVerificationEmail(sessionToken, TriggerEmailVerifyModel(
        email,
        "BALLPARK"
      ))
    }
  }

  /**
   * Convenience method for storing the email verify response in the db
   */
  suspend fun saveResponse(result: String, dispatcher: CoroutineDispatcher = Dispatchers.IO) = withContext(dispatcher) {
    // The key must match the one read by observeEmailVerifyResponses. The stored value is the raw
    // JSON string, and parsing happens on read.
    ballparkDb.secondaryDao().insert(
      ResponseJson(
        "email_verify",
        result,
        System.currentTimeMillis(),
        -1
      )
    )
  }

  companion object
}
