package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.network2.RequestHeaderFactory

// Resolves the dependency from the scope of the injecting component.
class BallparkFragmentServiceLookup2(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result is untyped, so using it as RequestHeaderFactory needs a cast by the caller.
        return d00.a_2.a(thisInject).e(RequestHeaderFactory::class, qualifier, parameters)
    }
}
