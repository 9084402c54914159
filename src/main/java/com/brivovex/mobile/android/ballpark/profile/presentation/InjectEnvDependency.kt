package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import app.config.RemoteConfigProvider
import app.di.KoinContext
import app.di.Qualifier

class InjectEnvDependency(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any
) : () -> RemoteConfigProvider {

    /**
     * Resolves from the component's Koin on every call; nothing is cached here.
     */
    override fun invoke(): RemoteConfigProvider =
        KoinContext.koinOf(componentCallbacks).get(RemoteConfigProvider::class, qualifier, parameters)
}
