package com.brivovex.mobile.android.ballpark.ui.checkin

import android.content.ComponentCallbacks

import app.ballpark.media.TeamRegistry

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyProviderFour(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Looks up TeamRegistry through component on each call, passing qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? = component.getKoin().get(TeamRegistry::class, qualifier, parameters)
}
