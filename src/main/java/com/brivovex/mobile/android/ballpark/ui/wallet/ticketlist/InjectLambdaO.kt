/*
 * Resolves a TeamRegistry from the component's Koin scope whenever it is invoked, passing through
 * the stored qualifier and optional parameters.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.ballpark.media.TeamRegistry
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectLambdaO(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TeamRegistry> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): TeamRegistry {
        // Each invoke triggers its own scope lookup, because no result is kept here.
        return component.getKoinScope().get(TeamRegistry::class, qualifier, parameters)
    }
}
