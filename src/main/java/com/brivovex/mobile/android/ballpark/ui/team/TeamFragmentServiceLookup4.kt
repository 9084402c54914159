/*
 * Delays the Koin lookup of TeamRegistry until invoke, and passes the stored qualifier and
 * parameter supplier through unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.ballpark.media.TeamRegistry

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup4(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Because the return type is Any?, callers must cast; get throws when no definition
        // matches.
        return component.getKoin().get(TeamRegistry::class, qualifier, parameters)
    }
}
