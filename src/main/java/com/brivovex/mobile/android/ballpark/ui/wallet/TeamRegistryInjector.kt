/*
 * Looks up a TeamRegistry in the Koin scope tied to the stored component whenever invoked, passing
 * along the optional qualifier and parameter producer, for use as a lazy initializer.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.ballpark.media.TeamRegistry
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TeamRegistryInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> TeamRegistry {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TeamRegistry =
            componentCallbacks.getKoinScope().get(TeamRegistry::class, qualifier, parameters)

}
