/*
 * Lazily resolves a RemoteConfigProvider from the Koin container reached through the given
 * component callbacks, passing along the optional qualifier and parameters; nothing is looked up
 * until invoke runs.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import remoteconfig.RemoteConfigProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectEnvDependency(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RemoteConfigProvider {

    override fun invoke(): RemoteConfigProvider =
        componentCallbacks.getKoin().get(RemoteConfigProvider::class, qualifier, parameters)
}
