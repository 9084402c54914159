/*
 * Hands back EventTracker by asking the component's Koin container on each invocation, so the
 * lookup happens when called rather than when this object is built.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tracking.EventTracker

class DependencyProviderSix(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EventTracker> {
    override fun invoke(): EventTracker = callbacks.getKoin().get(EventTracker::class, qualifier, parameters)
}
