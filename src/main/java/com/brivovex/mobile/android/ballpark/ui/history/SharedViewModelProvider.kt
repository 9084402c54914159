/*
 * Resolves MyHistoryViewModel through Koin in the view-model store of the owner produced at call
 * time, so callers sharing that owner can get the same stored instance. The owner lambda, extras
 * producer and parameters are evaluated only when invoked, never at construction.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<MyHistoryViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MyHistoryViewModel = resolveViewModel(
        MyHistoryViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
