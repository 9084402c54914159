/*
 * Fetches TeamImageHelper from Koin through the component's container each time it runs; a null
 * qualifier or parameter factory is passed straight through to the lookup.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.util.TeamImageHelper

class DependencyProviderFour(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TeamImageHelper> {
    override fun invoke(): TeamImageHelper = callbacks.getKoin().get(TeamImageHelper::class, qualifier, parameters)
}
