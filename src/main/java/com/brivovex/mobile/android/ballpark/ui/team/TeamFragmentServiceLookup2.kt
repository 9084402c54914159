/*
 * Defers fetching DateFormatter from Koin until invoke, and passes the stored qualifier and
 * parameter supplier through unchanged.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.util.DateFormatter

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup2(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Because the return type is Any?, callers must cast; get throws when no definition
        // matches.
        return component.getKoin().get(DateFormatter::class, qualifier, parameters)
    }
}
