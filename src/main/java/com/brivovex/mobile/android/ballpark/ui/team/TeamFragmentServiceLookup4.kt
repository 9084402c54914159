package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.ballpark.media.TeamRegistry

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup4(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The key is TeamRegistry::class; qualifier and parameters pass through unchanged, null
        // included.
        return d00.a_2.a(thisInject).e(TeamRegistry::class, qualifier, parameters)
    }
}
