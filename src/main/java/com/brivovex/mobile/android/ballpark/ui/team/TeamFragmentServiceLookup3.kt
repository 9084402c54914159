/*
 * Fetches TeamImageHelper from Koin only when invoked, and forwards the held qualifier and
 * parameter supplier as they are.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.util.TeamImageHelper

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup3(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result is typed Any?, so callers must cast it; Koin's get throws if nothing matches.
        return component.getKoin().get(TeamImageHelper::class, qualifier, parameters)
    }
}
