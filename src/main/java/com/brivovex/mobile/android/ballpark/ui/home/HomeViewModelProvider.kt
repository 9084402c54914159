/*
 * Resolves the InboxViewModel through Koin on each invoke, in the same way as the profile
 * provider. The owner lambda is evaluated only at call time, so an activity owner yields the same
 * instance that the activity's other fragments see. Extras fall back to the fragment's defaults,
 * and the Koin scope is taken from the fragment.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.InboxViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition

class HomeViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: ParametersDefinition?
) : Function0<InboxViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): InboxViewModel {
        return resolveViewModel(
            InboxViewModel::class,
            owner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
