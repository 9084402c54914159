package com.brivovex.mobile.android.ballpark.profile.presentation

import android.content.ComponentCallbacks
import app.di.KoinContext
import app.di.Qualifier
import app.ui.bottomnav.BottomNavController

class InjectScopedDependency(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any
) : () -> BottomNavController {

    /**
     * Resolves from the component's Koin on every call; nothing is cached here.
     */
    override fun invoke(): BottomNavController =
        KoinContext.koinOf(componentCallbacks).get(BottomNavController::class, qualifier, parameters)
}
