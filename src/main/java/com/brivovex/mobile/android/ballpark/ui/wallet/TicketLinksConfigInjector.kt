/*
 * Produces a TicketLinksConfig from the component's Koin scope when called, forwarding the
 * qualifier and parameters unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.tickets.TicketLinksConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TicketLinksConfigInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> TicketLinksConfig {
    /**
     * Each call resolves again, and a null qualifier or parameter producer is handed to Koin as
     * is.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketLinksConfig =
            componentCallbacks.getKoinScope().get(TicketLinksConfig::class, qualifier, parameters)

}
