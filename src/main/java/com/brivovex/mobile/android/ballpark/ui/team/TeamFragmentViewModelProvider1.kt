/*
 * Creates or fetches a GameCheckInViewModel on invoke, passing the owner's store, the chosen
 * extras and the fragment's Koin scope to resolveViewModel.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.GameCheckInViewModel

// Resolves the view model in the owner's store; without produced extras the fragment's defaults are used.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class TeamFragmentViewModelProvider1(
    val fragment: Fragment,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val owner: Function0<*>,
    val extrasProducer: Function0<*>?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // An owner result that is not a ViewModelStoreOwner throws ClassCastException; if this
        // store already holds the view model, that same instance comes back.
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        val extras = extrasProducer?.invoke() as CreationExtras?
            ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when the owner supplies another object's
        // store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(GameCheckInViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
