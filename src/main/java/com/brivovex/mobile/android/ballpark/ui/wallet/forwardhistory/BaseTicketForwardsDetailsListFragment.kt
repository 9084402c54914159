package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory

import androidx.fragment.app.Fragment
import m4.g0_2
import m4.k0_2
import app.viewmodel.TicketsViewModel

open class BaseTicketForwardsDetailsListFragment : Fragment() {
    /**
     * Resolved on first read of viewModel, not when the fragment is built. NONE skips locking, so
     * it must only be read from one thread.
     */
    @JvmField
    val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) { resolveViewModel<TicketsViewModel>() }
    val viewModel: TicketsViewModel
        get() = viewModelLazy.value

    // Resolves the view model from this fragment's own store, using its default creation extras and scope
    private inline fun <reified T : g0_2> resolveViewModel(): T {
        val viewModelStore = (this as k0_2).viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = d00.a_2.a(this)
        return j00.a_2.b(T::class, viewModelStore, null, extras, null, scope, null, 4, null) as T
    }
}
