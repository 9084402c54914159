package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tracking.EventTracker

/**
 * Resolves an [EventTracker] from the container of the given component callbacks,
 * using the qualifier and parameters of the inject delegate.
 */
internal class ResolveEventTrackerDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<EventTracker> {
    /**
     * Every call performs a fresh lookup. The parameters lambda is forwarded without being run
     * here.
     */
    override fun invoke(): EventTracker {
        return callbacks.getKoin().get(EventTracker::class, qualifier, parameters)
    }
}
