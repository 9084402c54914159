package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import m4.k0_2
import app.viewmodel.TicketForwardViewModel

internal class SharedTicketForwardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val owner: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2?)?,
    private val parameters: (() -> Any)?,
) : Function0<TicketForwardViewModel> {
    override fun invoke(): TicketForwardViewModel {
        // The store is taken from the owner lambda, not from this fragment.
        val store = owner().viewModelStore
        // If the producer exists but returns null, the fragment's default creation extras are used
        // instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: z00.a_2 = d00.a_2.a(fragment)
        return j00.a_2.b(
            TicketForwardViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
