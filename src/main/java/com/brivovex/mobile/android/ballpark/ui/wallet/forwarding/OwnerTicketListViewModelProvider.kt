/*
 * Resolves a TicketListViewModel through Koin on each invoke rather than at construction. The
 * owner producer supplies the ViewModelStore, creation extras come from the extras producer or the
 * fragment, and the fragment's Koin scope, together with the optional qualifier and parameters,
 * selects the definition.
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
import app.viewmodel.TicketListViewModel

internal class OwnerTicketListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TicketListViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketListViewModel {
        // The owner is produced only inside invoke, so the store is read when the view model is
        // first requested.
        val store = ownerProducer().viewModelStore
        // Use custom extras if provided, otherwise fall back to defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        // The null third argument gives resolveViewModel no explicit store key, so an existing
        // instance in the same store is returned instead of a new one being built.
        return resolveViewModel(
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
