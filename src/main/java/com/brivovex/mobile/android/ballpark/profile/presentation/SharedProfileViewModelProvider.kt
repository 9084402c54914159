/*
 * Creates or fetches a MyHistoryViewModel through Koin whenever invoked, placing it in the
 * ViewModelStore of the owner the owner function returns at call time and resolving dependencies
 * from the fragment's Koin scope with the supplied qualifier and parameters.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel

class SharedProfileViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    /**
     * The extras producer, when present, is invoked on each call; otherwise the fragment's default
     * creation extras apply. Because the declared result is ViewModel, callers cast to
     * MyHistoryViewModel, and resolveViewModel is internal Koin API needing the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            vmClass   = MyHistoryViewModel::class,
            viewModelStore     = owner().viewModelStore,
            extras            = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            scope               = fragment.getKoinScope(),
            qualifier           = qualifier,
            parameters          = parameters
        )
}
