package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.KoinContext
import app.di.Qualifier
import app.di.ViewModelResolver
import app.viewmodel.AuthViewModel

class ProfileStateViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: () -> Any
) : () -> ViewModel {

    /**
     * Resolves AuthViewModel from the owner's store, read at each call. Without an extras
     * producer, the fragment's default creation extras are used.
     */
    override fun invoke(): ViewModel =
        ViewModelResolver.resolve(
            viewModel   = AuthViewModel::class,
            viewModelStore     = owner().viewModelStore,
            resolvedExtras            = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            scope               = KoinContext.koinOf(fragment),
            qualifier           = qualifier,
            parameters          = parameters
        )
}
