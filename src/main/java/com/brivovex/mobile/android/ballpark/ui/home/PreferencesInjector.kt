package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import app.network2.RequestHeaderFactory

class PreferencesInjector(
    private val inject: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: Function0<*>?
) : Function0<RequestHeaderFactory> {
    /**
     * The lookup runs on every invoke; nothing is cached here. Null qualifier and parameters are
     * passed through.
     */
    override operator fun invoke(): RequestHeaderFactory {
        return d00.a_2.a(inject).e<RequestHeaderFactory>(RequestHeaderFactory::class, qualifier, parameters)
    }
}
