/*
 * Looks up a TicketsViewModel from Koin when invoked. The store comes from whatever
 * ViewModelStoreOwner the owner producer returns, and the extras come from the optional producer
 * or the fragment. The fragment's Koin scope, qualifier and parameter lambda then go to
 * resolveViewModel.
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
import app.viewmodel.TicketsViewModel

internal class OwnerTicketsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TicketsViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketsViewModel {
        // The owner producer is called on every invoke, so a different owner gives a different
        // store and therefore a different instance.
        val store = ownerProducer().viewModelStore
        // Use custom extras if provided, otherwise fall back to defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        // Passing null as the key leaves key selection to resolveViewModel; repeated calls against
        // one store yield the cached view model.
        return resolveViewModel(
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
