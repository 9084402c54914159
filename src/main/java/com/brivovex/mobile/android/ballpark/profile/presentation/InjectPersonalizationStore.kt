package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import app.di.KoinContext
import app.di.Qualifier
import tracking.EventTracker

class InjectPersonalizationStore(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any
) : () -> EventTracker {

    /**
     * Returns an EventTracker, resolved from Koin again on each call.
     */
    override fun invoke(): EventTracker =
        KoinContext.koinOf(componentCallbacks).get(EventTracker::class, qualifier, parameters)
}
