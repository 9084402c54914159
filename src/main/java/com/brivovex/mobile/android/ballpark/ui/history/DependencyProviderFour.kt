package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import app.util.TeamImageHelper

class DependencyProviderFour(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?
) : Function0<TeamImageHelper> {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): TeamImageHelper = d00.a_2.a(callbacks).e(TeamImageHelper::class, qualifier, parameters)
}
