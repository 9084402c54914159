package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import m4.k0_2
import app.viewmodel.TicketsViewModel

internal class OwnerTicketsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val ownerProducer: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2?)?,
    private val parameters: (() -> Any)?,
) : Function0<TicketsViewModel> {
    override fun invoke(): TicketsViewModel {
        // The owner producer runs on each invoke. The view model is therefore kept in the store of
        // the owner it returns, not necessarily this fragment's.
        val store = ownerProducer().viewModelStore
        // Use custom extras if provided, otherwise fall back to defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is taken from this fragment regardless of which owner supplied the store
        // above.
        val scope: z00.a_2 = d00.a_2.a(fragment)
        return j00.a_2.b(
            TicketsViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
