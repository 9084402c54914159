package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.ui.bottomnav.BottomNavController

// Resolves the dependency from the scope of the injecting component.
class TeamFragmentServiceLookup1(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each invoke repeats the lookup; a null qualifier or parameters is passed through as
        // given.
        return d00.a_2.a(thisInject).e(BottomNavController::class, qualifier, parameters)
    }
}
