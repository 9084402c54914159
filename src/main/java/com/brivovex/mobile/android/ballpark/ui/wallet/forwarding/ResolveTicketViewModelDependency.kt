package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.content.ComponentCallbacks
import app.viewmodel.TicketViewModel

/**
 * Resolves a [TicketViewModel] from the container of the given component callbacks,
 * using the qualifier and parameters of the inject delegate.
 */
internal class ResolveTicketViewModelDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: x00.a_2?,
    private val parameters: (() -> Any)?,
) : Function0<TicketViewModel> {
    /**
     * Resolves on each invoke. The qualifier and the parameters lambda go to the lookup exactly as
     * the delegate supplied them.
     */
    override fun invoke(): TicketViewModel {
        return d00.a_2.a(callbacks).e(TicketViewModel::class, qualifier, parameters)
    }
}
