package com.brivovex.mobile.android.ballpark.ui.checkin

import android.content.ComponentCallbacks

import app.prefs.UserPreferences

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyProviderOne(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Looks up UserPreferences through component on each call, passing qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? = component.getKoin().get(UserPreferences::class, qualifier, parameters)
}
