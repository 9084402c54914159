/*
 * Resolves an EventTracker lazily as a no-argument function. Each invoke looks up the Koin scope
 * attached to the component and requests an EventTracker from it, passing the optional qualifier
 * and parameter producer through unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.more.about

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tracking.EventTracker

/** Resolves the tracking provider from the Koin scope of the given component. */
internal class AboutTrackingInjector(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EventTracker> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): EventTracker {
        val koin = component.getKoinScope()
        return koin.get(EventTracker::class, qualifier, parameters)
    }
}
