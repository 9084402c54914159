package com.brivovex.mobile.android.ballpark.ui.home

import android.content.ComponentCallbacks
import app.prefs.UserPreferences

class ServiceLocatorInjector(
    private val inject: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: Function0<*>?
) : Function0<UserPreferences> {
    /**
     * The lookup runs on every invoke; nothing is cached here. Null qualifier and parameters are
     * passed through.
     */
    override operator fun invoke(): UserPreferences {
        return d00.a_2.a(inject).e<UserPreferences>(
            UserPreferences::class,
            qualifier,
            parameters
        )
    }
}
