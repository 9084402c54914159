package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import app.ballpark.media.TeamRegistry

class DependencyProviderTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?
) : Function0<TeamRegistry> {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): TeamRegistry = d00.a_2.a(callbacks).e(TeamRegistry::class, qualifier, parameters)
}
