package com.brivovex.mobile.android.ballpark.ui.home

import androidx.fragment.app.Fragment
import app.viewmodel.HomeViewModel
import m4.k0_2

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val owner: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2)?,
    private val parameters: Function0<*>?
) : Function0<HomeViewModel> {
    /**
     * The owner is called on each invoke, so the store follows the current owner.
     */
    override operator fun invoke(): HomeViewModel {
        val viewModelStore = owner().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = d00.a_2.a(fragment)

        return j00.a_2.b<HomeViewModel>(
            HomeViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
