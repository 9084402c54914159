/*
 * Fetches a RemoteConfigProvider from Koin on each call, using the given component's container,
 * optional qualifier and parameters; it suits lazy injection.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import remoteconfig.RemoteConfigProvider

class ProviderInjector(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RemoteConfigProvider> {
    override operator fun invoke(): RemoteConfigProvider {
        return component.getKoin().get<RemoteConfigProvider>(RemoteConfigProvider::class, qualifier, parameters)
    }
}
