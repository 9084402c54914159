/*
 * Resolves a TeamImageHelper from the component's Koin scope on demand, matching the () ->
 * TeamImageHelper shape that a lazy delegate expects.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.util.TeamImageHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TeamImageHelperInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> TeamImageHelper {
    /**
     * Nothing is cached here, so every call goes back to Koin for the instance.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TeamImageHelper =
            componentCallbacks.getKoinScope().get(TeamImageHelper::class, qualifier, parameters)

}
