/*
 * Resolves HomeViewModel through Koin when invoked. The model is kept in the ViewModelStore of the
 * owner that the supplied lambda returns, so it is scoped to that owner and not necessarily to the
 * fragment.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import app.viewmodel.HomeViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<HomeViewModel> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): HomeViewModel {
        // The owner lambda is read only here, at invoke time, so it can return an owner that is
        // not yet available when this provider is built.
        val viewModelStore = owner().viewModelStore
        // Extras from the producer take priority; without a producer, the fragment's default
        // creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's own Koin scope.
        val scope = fragment.getKoinScope()

        return resolveViewModel<HomeViewModel>(
            HomeViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
