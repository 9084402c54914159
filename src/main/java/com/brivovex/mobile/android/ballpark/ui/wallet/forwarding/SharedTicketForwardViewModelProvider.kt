/*
 * Resolves a TicketForwardViewModel from Koin each time it is invoked, reading the store from the
 * owner lambda. Extras, the fragment's Koin scope, the qualifier and the parameters go to
 * resolveViewModel, which returns a cached instance when that store already holds one.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.viewmodel.TicketForwardViewModel

internal class SharedTicketForwardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TicketForwardViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketForwardViewModel {
        val store = owner().viewModelStore
        // Without an extras producer, or when it returns null, the fragment's
        // defaultViewModelCreationExtras are used instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(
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
