/*
 * Fetches a WebViewConfig from Koin on each call, using the given component's container, optional
 * qualifier and parameters; it suits lazy injection.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.brivovex.mobile.android.ballpark.config.WebViewConfig

class WebViewConfigInjector(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<WebViewConfig> {
    override operator fun invoke(): WebViewConfig {
        return component.getKoin().get<WebViewConfig>(WebViewConfig::class, qualifier, parameters)
    }
}
