package com.brivovex.mobile.android.ballpark.ui.checkin

import android.content.ComponentCallbacks

import app.ballpark.media.TeamRegistry

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyProviderFour(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Looks up TeamRegistry through thisInject on each call, passing qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? = thisInject.getKoin().get(TeamRegistry::class, qualifier, parameters)
}
