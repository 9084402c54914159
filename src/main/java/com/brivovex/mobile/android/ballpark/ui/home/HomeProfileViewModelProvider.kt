/*
 * Resolves a ProfileViewModel through Koin each time it is invoked. The instance is kept in the
 * view model store of whatever owner the supplied lambda returns at call time, so it lives as long
 * as that owner and is shared with anyone using the same owner. The qualifier, the fragment's Koin
 * scope and the parameters select the definition.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition

class HomeProfileViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: ParametersDefinition?
) : Function0<ProfileViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProfileViewModel {
        return resolveViewModel(
            ProfileViewModel::class,
            owner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
