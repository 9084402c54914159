/*
 * Gets a TicketsViewModel as a plain Koin dependency from the component's scope, not through a
 * ViewModelStore, so its lifetime follows the Koin definition rather than a store.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import app.viewmodel.TicketsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TicketsViewModelInjector(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> TicketsViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketsViewModel =
            componentCallbacks.getKoinScope().get(TicketsViewModel::class, qualifier, parameters)

}
