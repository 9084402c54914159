/*
 * Returns UserPreferences resolved from the stored component's Koin scope, with the given
 * qualifier and parameters, each time it is invoked, which suits backing a lazy property.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.prefs.UserPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserPreferencesInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> UserPreferences {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): UserPreferences =
            componentCallbacks.getKoinScope().get(UserPreferences::class, qualifier, parameters)

}
