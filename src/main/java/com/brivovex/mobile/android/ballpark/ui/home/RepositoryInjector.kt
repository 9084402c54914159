package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import tracking.EventTracker

class RepositoryInjector(
    private val inject: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: Function0<*>?
) : Function0<EventTracker> {
    /**
     * The lookup runs on every invoke with the stored qualifier and parameters, uncached.
     */
    override operator fun invoke(): EventTracker {
        return d00.a_2.a(inject).e<EventTracker>(EventTracker::class, qualifier, parameters)
    }
}
