package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.TicketViewModel

/**
 * Resolves a [TicketViewModel] from the container of the given component callbacks,
 * using the qualifier and parameters of the inject delegate.
 */
internal class ResolveTicketViewModelDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TicketViewModel> {
    /**
     * Resolves on each invoke. The qualifier and the parameters lambda go to the lookup exactly as
     * the delegate supplied them.
     */
    override fun invoke(): TicketViewModel {
        return callbacks.getKoin().get(TicketViewModel::class, qualifier, parameters)
    }
}
