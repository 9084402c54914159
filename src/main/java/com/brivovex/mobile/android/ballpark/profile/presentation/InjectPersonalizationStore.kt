/*
 * Returns an EventTracker from Koin on demand: invoke reaches the container through the component
 * callbacks and forwards the optional qualifier and parameter definition unchanged.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tracking.EventTracker

class InjectPersonalizationStore(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EventTracker {

    override fun invoke(): EventTracker =
        componentCallbacks.getKoin().get(EventTracker::class, qualifier, parameters)
}
