package com.brivovex.mobile.android.ballpark.ui.team

import android.content.ComponentCallbacks
import app.ui.DeepLinkLauncher

// Resolves the dependency from the scope of the injecting component.
class BallparkFragmentServiceLookup3(
    val thisInject: ComponentCallbacks,
    val qualifier: x00.a_2?,
    val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Nothing is cached here, so each invoke performs a fresh lookup for DeepLinkLauncher.
        return d00.a_2.a(thisInject).e(DeepLinkLauncher::class, qualifier, parameters)
    }
}
