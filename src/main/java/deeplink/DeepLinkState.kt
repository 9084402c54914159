package deeplink

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the current launch came from a deep link (MainActivity updates it; in-app messages read it). */
object DeepLinkState {
    private val state = MutableLiveData<Boolean>()

    val launchedViaDeepLink: LiveData<Boolean> = state

    fun update(launchedViaDeepLink: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = launchedViaDeepLink
        else state.postValue(launchedViaDeepLink)
    }
}
