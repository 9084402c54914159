package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileViewModel
import m4.ViewModelStoreOwner
import n4.CreationExtras
import x00.Qualifier

class HomeProfileViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> Any?)?
) : Function0<ProfileViewModel> {
    /**
     * The store comes from whatever owner() returns at call time, and without an extrasProducer
     * the fragment's defaultViewModelCreationExtras are used.
     */
    override fun invoke(): ProfileViewModel {
        val vm = j00.a_2.b(
            ProfileViewModel::class,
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
