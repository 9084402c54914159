package com.brivovex.mobile.android.ballpark.ui.checkin

import androidx.fragment.app.Fragment

import m4.g0_2
import m4.k0_2

import app.viewmodel.GameCheckInViewModel

import x00.a_2

class ViewModelLazyTwo(
    private val fragment: Fragment,
    private val qualifier: a_2?,
    private val owner: () -> k0_2,
    private val extrasProducer: (() -> n4.a_2)?,
    private val parameters: (() -> Any?)?,
) : () -> g0_2 {
    override fun invoke(): g0_2 {
        // Owner supplies the store, so the view model's lifetime follows owner's store.
        val store = owner.invoke().viewModelStore
        // Without extrasProducer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = d00.a_2.a(fragment)
        return j00.a_2.b(
            GameCheckInViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
