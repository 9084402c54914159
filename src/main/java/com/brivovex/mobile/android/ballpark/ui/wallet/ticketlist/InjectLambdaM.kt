/*
 * Resolves an EventTracker from the component's Koin scope on each invoke, so the lookup waits
 * until the tracker is first needed.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tracking.EventTracker

internal class InjectLambdaM(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<EventTracker> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): EventTracker {
        // Both the qualifier and the parameters may be null, and they are passed through as they
        // are.
        return component.getKoinScope().get(EventTracker::class, qualifier, parameters)
    }
}
