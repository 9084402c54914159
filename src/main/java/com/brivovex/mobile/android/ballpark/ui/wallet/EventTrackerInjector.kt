/*
 * Obtains an EventTracker from the Koin scope of the given component each time it is invoked, with
 * the optional qualifier and parameters, so it can act as a lazy initializer.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import tracking.EventTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventTrackerInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> EventTracker {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): EventTracker =
            componentCallbacks.getKoinScope().get(EventTracker::class, qualifier, parameters)

}
