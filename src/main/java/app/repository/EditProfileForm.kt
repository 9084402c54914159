package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ballpark.repository.EmailVerifyRepository
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.persistence.EmailVerifyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The signed-in user's primary email and its verification status, for the in-app messages: requested from the
 * email-verify service with the user's access token; each answer is published to [emailVerification].
 */
class EditProfileForm {
    private val responses = MutableLiveData<EmailVerifyResponse>()

    fun emailVerification(): LiveData<EmailVerifyResponse> = responses

    fun requestEmailVerification() {
        CoroutineScope(Dispatchers.IO).launch {
            val koin = GlobalContext.get()
            val accessToken = koin.get<AccessTokenProvider>().getAccessToken().map { it.token }.getOrElse { "" }
            koin.get<EmailVerifyRepository>().getPrimaryEmailResponse(accessToken)?.let { responses.postValue(it) }
        }
    }
}
