/*
 * Fetches TicketMasterVenues from Koin on invocation, using the scope obtained from the stored
 * component together with the optional qualifier and parameters, so it can initialize a lazy
 * property.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.ticketmaster.TicketMasterVenues
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TicketMasterVenuesInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> TicketMasterVenues {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketMasterVenues =
            componentCallbacks.getKoinScope().get(TicketMasterVenues::class, qualifier, parameters)

}
