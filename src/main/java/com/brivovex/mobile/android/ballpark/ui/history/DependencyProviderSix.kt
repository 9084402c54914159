package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import tracking.EventTracker

class DependencyProviderSix(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?
) : Function0<EventTracker> {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): EventTracker = d00.a_2.a(callbacks).e(EventTracker::class, qualifier, parameters)
}
