package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import m4.k0_2
import app.viewmodel.TicketForwardViewModel2

internal class SharedTicketForwardViewModel2Provider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val owner: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2?)?,
    private val parameters: (() -> Any)?,
) : Function0<TicketForwardViewModel2> {
    override fun invoke(): TicketForwardViewModel2 {
        // The owner lambda is invoked on every call, so the store used is whichever one the owner
        // supplies at that moment.
        val store = owner().viewModelStore
        // Use custom extras if provided, otherwise fall back to defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is resolved from this fragment even when the owner's store belongs to an
        // activity or a parent.
        val scope: z00.a_2 = d00.a_2.a(fragment)
        return j00.a_2.b(
            TicketForwardViewModel2::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
