package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.content.ComponentCallbacks
import tracking.EventTracker

/**
 * Resolves an [EventTracker] from the container of the given component callbacks,
 * using the qualifier and parameters of the inject delegate.
 */
internal class ResolveEventTrackerDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?,
) : Function0<EventTracker> {
    /**
     * Every call performs a fresh lookup. The parameters lambda is forwarded without being run
     * here.
     */
    override fun invoke(): EventTracker {
        return d00.a_2.a(callbacks).e(EventTracker::class, qualifier, parameters)
    }
}
