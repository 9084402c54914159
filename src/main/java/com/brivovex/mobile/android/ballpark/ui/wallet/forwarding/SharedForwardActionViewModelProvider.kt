package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import m4.k0_2
import app.viewmodel.ForwardActionViewModel

internal class SharedForwardActionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val owner: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2?)?,
    private val parameters: (() -> Any)?,
) : Function0<ForwardActionViewModel> {
    override fun invoke(): ForwardActionViewModel {
        // The owner is asked for its store on every call, not once at construction.
        val store = owner().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from this fragment, even when the store belongs to another owner.
        val scope: z00.a_2 = d00.a_2.a(fragment)
        return j00.a_2.b(
            ForwardActionViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
