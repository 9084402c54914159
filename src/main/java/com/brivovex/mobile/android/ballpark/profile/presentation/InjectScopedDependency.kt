/*
 * Supplies a BottomNavController when invoked by asking the Koin container behind the component
 * callbacks for it, with the stored qualifier and parameters passed straight through, null meaning
 * none.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ui.bottomnav.BottomNavController

class InjectScopedDependency(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BottomNavController {

    override fun invoke(): BottomNavController =
        componentCallbacks.getKoin().get(BottomNavController::class, qualifier, parameters)
}
