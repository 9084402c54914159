/*
 * Resolves TeamRegistry from the Koin container of the given component whenever invoked,
 * forwarding the optional qualifier and parameters so the lookup matches the intended definition.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.ballpark.media.TeamRegistry

class DependencyProviderTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TeamRegistry> {
    override fun invoke(): TeamRegistry = callbacks.getKoin().get(TeamRegistry::class, qualifier, parameters)
}
