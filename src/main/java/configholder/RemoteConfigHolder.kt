package configholder

import remoteconfig.RemoteConfigProvider
import java.lang.ref.WeakReference

/** Holds the app's RemoteConfigProvider (weakly) for code that has no Koin access; set on each activity start. */
object RemoteConfigHolder {
    private var provider: WeakReference<RemoteConfigProvider>? = null

    fun setProvider(provider: WeakReference<RemoteConfigProvider>) {
        this.provider = provider
    }

    fun getProvider(): RemoteConfigProvider? = provider?.get()
}
