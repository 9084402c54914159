/*
 * Resolves a TicketForwardViewModel2 from Koin on invoke, with the store taken from the owner
 * lambda and the extras from the optional producer or the fragment. The fragment's Koin scope and
 * the given qualifier and parameters choose and build the definition.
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
import app.viewmodel.TicketForwardViewModel2

internal class SharedTicketForwardViewModel2Provider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TicketForwardViewModel2> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TicketForwardViewModel2 {
        // The owner is evaluated lazily here, so which store, and therefore which cached instance,
        // is used depends on the owner at call time.
        val store = owner().viewModelStore
        // Use custom extras if provided, otherwise fall back to defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        // The null key argument means the instance is identified without a caller-supplied key, so
        // one store keeps a single instance per resolved key.
        return resolveViewModel(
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
