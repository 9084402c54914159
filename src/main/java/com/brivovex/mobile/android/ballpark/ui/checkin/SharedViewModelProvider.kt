/*
 * Builds a GameCheckInViewModel on demand as a function object returning ViewModel. Each invoke
 * reads the store from the owner lambda and takes extras from the producer, or the fragment's
 * defaults if there is none. It then resolves the view model in the fragment's Koin scope, passing
 * the qualifier and parameters through.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.viewmodel.GameCheckInViewModel

/**
 * Resolves the [GameCheckInViewModel] from the view model store of [owner],
 * falling back to the fragment's default creation extras.
 */
class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Opt-in is required because resolveViewModel and getKoinScope are marked as Koin internal
     * API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner lambda runs on every invoke, so it must be able to return a store at call
        // time.
        val viewModelStore = owner().viewModelStore
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            GameCheckInViewModel::class,
            viewModelStore,
            key = null,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
