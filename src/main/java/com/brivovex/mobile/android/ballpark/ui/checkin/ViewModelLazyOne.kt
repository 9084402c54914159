/*
 * Resolves TodayMatchupViewModel through Koin when invoked, for callers that create the view model
 * on demand. Each call reads the owner's store, picks the creation extras and uses the fragment's
 * Koin scope. An instance already held in that store under the same key is returned instead of a
 * new one.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

import app.viewmodel.TodayMatchupViewModel

import org.koin.core.qualifier.Qualifier

class ViewModelLazyOne(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val store = owner.invoke().viewModelStore
        // Falls back to the fragment's default extras when no producer is supplied.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            TodayMatchupViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
