/*
 * Fetches WebViewNavigator from Koin only when invoked, and forwards the held qualifier and
 * parameter supplier as given.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.util.WebViewNavigator

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup6(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Because the return type is Any?, callers must cast; get throws when no definition
        // matches.
        return component.getKoin().get(WebViewNavigator::class, qualifier, parameters)
    }
}
