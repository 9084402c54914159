/*
 * Delays the Koin lookup of RequestHeaderFactory until invoke, and forwards the held qualifier and
 * parameter supplier as given.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.network2.RequestHeaderFactory

// Resolves the dependency from the scope of the injecting component.
class BallparkFragmentServiceLookup2(
    val component: ComponentCallbacks,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Because the return type is Any?, callers must cast; get throws when no definition
        // matches the type and qualifier.
        return component.getKoin().get(RequestHeaderFactory::class, qualifier, parameters)
    }
}
