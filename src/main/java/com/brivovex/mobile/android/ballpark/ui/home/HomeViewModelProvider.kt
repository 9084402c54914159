package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import m4.ViewModelStoreOwner
import n4.CreationExtras
import app.viewmodel.InboxViewModel
import x00.Qualifier

class HomeViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> Any?)?
) : Function0<InboxViewModel> {
    /**
     * owner() is called on each invocation rather than captured once; a null extrasProducer falls
     * back to the fragment's default creation extras.
     */
    override fun invoke(): InboxViewModel {
        val vm = j00.a_2.b(
            InboxViewModel::class,
            owner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            d00.a_2.a(fragment),
            parameters,
            4,
            null
        )
        return vm
    }
}
