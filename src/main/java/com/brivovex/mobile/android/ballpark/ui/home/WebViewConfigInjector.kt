package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import com.brivovex.mobile.android.ballpark.config.WebViewConfig

class WebViewConfigInjector(
    private val inject: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: Function0<*>?
) : Function0<WebViewConfig> {
    /**
     * The lookup runs on every invoke; nothing is cached here. Null qualifier and parameters are
     * passed through.
     */
    override operator fun invoke(): WebViewConfig {
        return d00.a_2.a(inject).e<WebViewConfig>(WebViewConfig::class, qualifier, parameters)
    }
}
