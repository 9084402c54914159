/*
 * Resolves TicketLinksConfig from the Koin scope tied to the component each time it is invoked,
 * forwarding the optional qualifier and parameter definition unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.tickets.TicketLinksConfig

internal class InjectLambdaL(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TicketLinksConfig> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): TicketLinksConfig {
        // No result is stored here, so repeated calls repeat the scope lookup.
        return component.getKoinScope().get(TicketLinksConfig::class, qualifier, parameters)
    }
}
