/*
 * Fetches DeepLinkLauncher from Koin only when invoked, and hands over the stored qualifier and
 * parameter supplier unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.ui.DeepLinkLauncher

// Resolves the dependency from the scope of the injecting component.
class BallparkFragmentServiceLookup3(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result is typed Any?, so callers must cast it; Koin's get throws if nothing matches.
        return component.getKoin().get(DeepLinkLauncher::class, qualifier, parameters)
    }
}
