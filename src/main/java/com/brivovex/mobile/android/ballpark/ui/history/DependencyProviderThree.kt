/*
 * Produces BottomNavController lazily: nothing is resolved at construction, and each invoke asks
 * the component's Koin container, giving it the optional qualifier and parameter factory to pick
 * the definition.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.ui.bottomnav.BottomNavController

class DependencyProviderThree(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BottomNavController> {
    override fun invoke(): BottomNavController = callbacks.getKoin().get(BottomNavController::class, qualifier, parameters)
}
