/*
 * Signs the app into Firebase with a custom token from the Firestore auth repository, and exposes
 * that token as LiveData once sign-in succeeds. register starts the refresh. loginSuccess builds
 * one mediator per view model, and that mediator's hidden source maps each auth result through
 * FirebaseTokenCallback. The callback starts the Firebase sign-in and writes the token into the
 * mediator when sign-in completes. The mapping is only observed through the mediator, so no
 * sign-in starts until someone observes what loginSuccess returns.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brivovex.mobile.android.ballpark.persistence.entity.firestoreauth.FirestoreAuthResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import result.Either
import timber.log.Timber

class FirebaseLoginViewModel : KoinViewModel() {
    /**
     * Created lazily by loginSuccess and reused afterwards, so repeated calls share one mapping
     * instead of each starting its own sign-in for every auth result.
     */
    private var firebaseLoginLiveData: MediatorLiveData<String>? = null

    /**
     * This only starts the refresh; its outcome arrives through authResult and is seen through
     * loginSuccess.
     */
    fun register(okta: String) {
        firestoreAuthRepository.refreshAuth(okta, viewModelScope)
    }

    fun loginSuccess(): LiveData<String> {
        firebaseLoginLiveData?.let { return it }
        val holder = MediatorLiveData<String>()
        // The mapped value is Unit; the callback's useful output is the token it later writes into
        // holder.
        val mappedResult = firestoreAuthRepository.authResult.map(FirebaseTokenCallback(holder))
        // Keeps the mapped source active so the token callback runs
        holder.addSource(mappedResult, Observer(UnitCallback))
        firebaseLoginLiveData = holder
        return holder
    }

    private object UnitCallback : (Unit) -> Unit {
        override fun invoke(unit: Unit) = Unit
    }

    private class FirebaseTokenCallback(private val holder: MediatorLiveData<String>)
        : (Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>) -> Unit {

        override fun invoke(result: Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>) {
            when (result) {
                is Either.Right -> {
                    val data = result.value
                    // Success results other than a response body are ignored, and holder keeps its
                    // current value.
                    when (data) {
                        is ResultWrapper.ResponseBody -> {
                            val successBody = data.value
                            if (successBody is FirestoreAuthResponse) {
                                Firebase.auth
                                    .signInWithCustomToken(successBody.token)
                                    .addOnCompleteListener { task ->
                                        onFirestoreSignInComplete(holder, data, task)
                                    }
                            }
                        }
                        else -> {}
                    }
                }
                is Either.Left -> {
                    // A timeout is logged as still loading; neither error case touches holder.
                    if (result.value is ResultWrapper.TimeoutError) {
                        Timber.d("Loading Firestore token")
                    } else {
                        Timber.e("Error: Failed to retrieve Firebase token")
                    }
                }
            }
        }

        /**
         * The casts hold because the only caller reaches here after checking both types. A Task
         * listener added without an executor runs on the main thread, which setting holder.value
         * requires.
         */
        private fun onFirestoreSignInComplete(holder: MediatorLiveData<String>, data: ResultWrapper.SuccessResult<*>, task: Task<*>) {
            if (task.isSuccessful) {
                Timber.d("Signed into Firestore")
                val responseBody = data as ResultWrapper.ResponseBody
                val successBody = responseBody.value
                val firestoreAuthResponse = successBody as FirestoreAuthResponse
                holder.value = firestoreAuthResponse.token
            } else {
                Timber.e("Failed to sign into Firestore")
            }
        }
    }
}
