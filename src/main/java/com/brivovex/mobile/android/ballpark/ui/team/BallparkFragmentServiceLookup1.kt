/*
 * Defers fetching EventTracker from Koin until invoke, and passes the stored qualifier and
 * parameter supplier through unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import tracking.EventTracker

// Resolves the dependency from the scope of the injecting component.
class BallparkFragmentServiceLookup1(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result is typed Any?, so callers must cast it; Koin's get throws if no definition
        // matches.
        return component.getKoin().get(EventTracker::class, qualifier, parameters)
    }
}
