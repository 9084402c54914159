package deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the current launch came from a deep link (MainActivity updates it; in-app messages read it). */
object DeepLinkState {
    private val state = MutableLiveData<Boolean>()

    val launchedViaDeepLink: LiveData<Boolean> = state

    /**
     * Posted to the main thread, so observers added while the current activity starts (MessageManager) get the
     * value only after that start; the last update wins.
     */
    fun update(launchedViaDeepLink: Boolean) {
        state.postValue(launchedViaDeepLink)
    }
}
