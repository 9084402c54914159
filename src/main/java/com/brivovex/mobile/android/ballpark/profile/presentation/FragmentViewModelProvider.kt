/*
 * Resolves a ProfileViewModel through Koin only when invoked, so the lookup can be passed around
 * as a function and deferred until needed. The owner producer is called each time to supply the
 * store. The fragment's Koin scope supplies dependencies, and any qualifier and parameters given
 * here are passed through unchanged.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProfileViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProfileViewModel{
        return resolveViewModel(
            ProfileViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
