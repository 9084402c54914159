package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import m4.k0_2
import app.viewmodel.TicketListViewModel

internal class OwnerTicketListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val ownerProducer: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2?)?,
    private val parameters: (() -> Any)?,
) : Function0<TicketListViewModel> {
    override fun invoke(): TicketListViewModel {
        // The store is fetched from whatever the owner producer returns now, so it can belong to
        // an owner other than this fragment.
        val store = ownerProducer().viewModelStore
        // Use custom extras if provided, otherwise fall back to defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is resolved from this fragment, independent of the owner chosen for the store.
        val scope: z00.a_2 = d00.a_2.a(fragment)
        return j00.a_2.b(
            TicketListViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
