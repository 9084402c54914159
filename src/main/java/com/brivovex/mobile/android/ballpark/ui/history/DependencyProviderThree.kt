package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import app.ui.bottomnav.BottomNavController

class DependencyProviderThree(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?
) : Function0<BottomNavController> {
    /**
     * Each call repeats the lookup; nothing is cached, and arguments pass unchanged.
     */
    override fun invoke(): BottomNavController = d00.a_2.a(callbacks).e(BottomNavController::class, qualifier, parameters)
}
