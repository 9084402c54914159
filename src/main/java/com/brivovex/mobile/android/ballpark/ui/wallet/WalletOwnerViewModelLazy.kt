/*
 * Produces an EmailVerificationViewModel through Koin and keeps it in the ViewModelStore of
 * whichever owner ownerProducer returns, so it can back a lazy ViewModel property of a fragment.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import androidx.fragment.app.Fragment
import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.EmailVerificationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WalletOwnerViewModelLazy(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * ownerProducer is called on each invoke, creation extras fall back to the fragment's defaults
     * when no producer is given, and the fragment's Koin scope supplies the definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        EmailVerificationViewModel::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
