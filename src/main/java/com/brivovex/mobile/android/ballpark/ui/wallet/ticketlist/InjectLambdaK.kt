/*
 * Supplies TicketMasterVenues on demand by asking the component's Koin scope for that type, using
 * the qualifier and parameters stored at construction.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ticketmaster.TicketMasterVenues

internal class InjectLambdaK(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TicketMasterVenues> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): TicketMasterVenues {
        // The lookup runs on every invoke, not once, because this class keeps no result.
        return component.getKoinScope().get(TicketMasterVenues::class, qualifier, parameters)
    }
}
