/*
 * Gives a fragment three view models: TicketViewModel, TicketsViewModel and
 * TicketForwardViewModel. Each is resolved through Koin from the fragment's own ViewModelStore by
 * the same helper. None is created until its property is first read, so a subclass that never
 * touches one never builds it. Every first read must come after the fragment is attached.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel as koinResolveViewModel
import app.viewmodel.TicketForwardViewModel
import app.viewmodel.TicketViewModel
import app.viewmodel.TicketsViewModel

open class BaseTicketForwardEmailFragment : Fragment() {
    /**
     * With LazyThreadSafetyMode.NONE, as on all three lazies here, there is no locking, so first
     * reads must stay on one thread.
     */
    @JvmField
    val emailViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel<TicketViewModel>()
    }
    val emailViewModel: TicketViewModel
        get() = emailViewModelLazy.value

    @JvmField
    val forwardsViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel<TicketsViewModel>()
    }
    val forwardsViewModel: TicketsViewModel
        get() = forwardsViewModelLazy.value

    @JvmField
    val contactViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) { resolveViewModel<TicketForwardViewModel>() }
    val contactViewModel: TicketForwardViewModel
        get() = contactViewModelLazy.value

    // Resolves the view model from this fragment's own store, using its default creation extras and scope
    @OptIn(KoinInternalApi::class)
    private inline fun <reified T : ViewModel> resolveViewModel(): T {
        val viewModelStore = this.viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        // Because the store is keyed by class, asking again for the same type in this fragment
        // returns the instance already held there.
        return koinResolveViewModel(T::class, viewModelStore, null, extras, null, scope, null)
    }
}
