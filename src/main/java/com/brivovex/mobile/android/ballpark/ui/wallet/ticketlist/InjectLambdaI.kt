/*
 * Lazily supplies a BottomNavController by resolving it from the Koin scope of the given component
 * each time it is invoked, forwarding the stored qualifier and parameters.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.ui.bottomnav.BottomNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectLambdaI(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BottomNavController> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): BottomNavController {
        // Nothing is cached in this class, so every invoke performs a new scope lookup.
        return component.getKoinScope().get(BottomNavController::class, qualifier, parameters)
    }
}
