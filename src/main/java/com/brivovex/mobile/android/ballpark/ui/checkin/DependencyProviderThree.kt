package com.brivovex.mobile.android.ballpark.ui.checkin

import android.content.ComponentCallbacks

import auth.AccessTokenProvider

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyProviderThree(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Looks up AccessTokenProvider through thisInject on each call, passing qualifier and
     * parameters unchanged.
     */
    override fun invoke(): Any? = thisInject.getKoin().get(AccessTokenProvider::class, qualifier, parameters)
}
