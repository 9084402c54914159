/*
 * Resolves a WebViewNavigator on demand from the component's Koin scope, using the qualifier and
 * parameters captured when this provider was built.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.util.WebViewNavigator

internal class InjectLambdaP(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<WebViewNavigator> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): WebViewNavigator {
        // This class holds no result, so every call performs a fresh lookup.
        return component.getKoinScope().get(WebViewNavigator::class, qualifier, parameters)
    }
}
