package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import config.RemoteConfigProvider

class DependencyProviderFive(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?
) : Function0<RemoteConfigProvider> {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): RemoteConfigProvider = d00.a_2.a(callbacks).e(RemoteConfigProvider::class, qualifier, parameters)
}
