package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.util.WebViewNavigator

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup6(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Lookup happens on invoke, not construction, so creating this object resolves nothing.
        return d00.a_2.a(thisInject).e(WebViewNavigator::class, qualifier, parameters)
    }
}
