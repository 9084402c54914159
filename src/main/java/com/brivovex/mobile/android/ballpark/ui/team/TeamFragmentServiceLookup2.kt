package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.util.DateFormatter

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup2(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Returns Any?, so using it as DateFormatter needs a cast by the caller.
        return d00.a_2.a(thisInject).e(DateFormatter::class, qualifier, parameters)
    }
}
