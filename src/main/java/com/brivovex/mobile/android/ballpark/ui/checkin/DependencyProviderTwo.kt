package com.brivovex.mobile.android.ballpark.ui.checkin

import android.content.ComponentCallbacks

import app.ui.bottomnav.BottomNavController

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyProviderTwo(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Looks up BottomNavController through component on each call, passing qualifier and
     * parameters unchanged.
     */
    override fun invoke(): Any? = component.getKoin().get(BottomNavController::class, qualifier, parameters)
}
