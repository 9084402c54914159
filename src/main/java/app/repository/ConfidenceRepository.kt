package app.repository

import androidx.lifecycle.LiveData
import deeplink.DeepLinkState

/** What the in-app confidence message depends on that is not remote config: whether the launch came from a deep link. */
class ConfidenceRepository {
    fun launchedViaDeepLink(): LiveData<Boolean> = DeepLinkState.launchedViaDeepLink
}
