package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import tracking.EventTracker

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup5(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Qualifier and parameters may be null and are forwarded without any check.
        return d00.a_2.a(thisInject).e(EventTracker::class, qualifier, parameters)
    }
}
