package com.brivovex.mobile.android.ballpark.ui.team

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.GameCheckInViewModel

// Resolves the view model in the owner's store; without produced extras the fragment's defaults are used.
class BallparkFragmentViewModelProvider1(
    val thisSharedViewModel: Fragment,
    val qualifier: x00.a_2?,
    val owner: Function0<*>,
    val extrasProducer: Function0<*>?,
    val parameters: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner is resolved on each invoke; a producer that returns no ViewModelStoreOwner
        // throws ClassCastException here.
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        val extras = extrasProducer?.invoke() as CreationExtras?
            ?: thisSharedViewModel.defaultViewModelCreationExtras
        // The scope comes from this fragment itself, even when the store belongs to another owner.
        val scope = d00.a_2.a(thisSharedViewModel)
        return j00.a_2.b(GameCheckInViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters, 4, null)
    }
}
