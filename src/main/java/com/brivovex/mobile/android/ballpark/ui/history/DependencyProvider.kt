package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import app.prefs.UserPreferences

class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?
) : Function0<UserPreferences> {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): UserPreferences {
        return d00.a_2.a(callbacks).e(UserPreferences::class, qualifier, parameters)
    }
}
