/*
 * Supplies a WebViewNavigator from the component's Koin scope whenever it is called, passing the
 * optional qualifier and parameter producer straight through to Koin.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.util.WebViewNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebViewNavigatorInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> WebViewNavigator {
    /**
     * No instance is kept here between calls.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): WebViewNavigator =
            componentCallbacks.getKoinScope().get(WebViewNavigator::class, qualifier, parameters)

}
