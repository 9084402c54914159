/*
 * Supplies a LoyaltyViewModel through Koin and stores it in the ViewModelStore of the owner that
 * owner returns, so callers whose owners share that store get the same instance.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import androidx.fragment.app.Fragment
import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.LoyaltyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WalletSharedViewModelLazy(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * Extras come from extrasProducer when it is given, or else from the fragment's defaults, and
     * the fragment's Koin scope resolves the definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        LoyaltyViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
