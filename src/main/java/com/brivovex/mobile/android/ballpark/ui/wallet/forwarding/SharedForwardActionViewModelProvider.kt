/*
 * Resolves a ForwardActionViewModel through Koin when invoked. The store belongs to the owner
 * returned by the owner lambda. Extras, scope, qualifier and parameters are then handed to
 * resolveViewModel, which reuses an instance already held in that store.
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
import app.viewmodel.ForwardActionViewModel

internal class SharedForwardActionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ForwardActionViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ForwardActionViewModel {
        val store = owner().viewModelStore
        // A null extras producer, or one that returns null, falls back to the fragment's default
        // creation extras, so extras are never null here.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(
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
