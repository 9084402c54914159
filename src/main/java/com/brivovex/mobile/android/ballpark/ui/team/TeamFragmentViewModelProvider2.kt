/*
 * Creates or fetches a BallparkSelectionViewModel on invoke by giving resolveViewModel the owner's
 * store, the chosen extras and the fragment's Koin scope.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.BallparkSelectionViewModel

// Resolves the view model in the owner's store; without produced extras the fragment's defaults are used.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class TeamFragmentViewModelProvider2(
    val fragment: Fragment,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val owner: Function0<*>,
    val extrasProducer: Function0<*>?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner result is cast to ViewModelStoreOwner, and any other type throws
        // ClassCastException; a store that already holds this view model returns it.
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        val extras = extrasProducer?.invoke() as CreationExtras?
            ?: fragment.defaultViewModelCreationExtras
        // The scope is always the fragment's own, even when the owner returns another object such
        // as an activity.
        val scope = fragment.getKoinScope()
        return resolveViewModel(BallparkSelectionViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
