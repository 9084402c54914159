package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.util.TeamImageHelper

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup3(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Nothing is held between calls; every invoke looks up TeamImageHelper anew.
        return d00.a_2.a(thisInject).e(TeamImageHelper::class, qualifier, parameters)
    }
}
