/*
 * Gives a fragment a TicketsViewModel resolved through Koin from the fragment's own
 * ViewModelStore, so it survives configuration changes but is not shared with the activity. It is
 * built only on the first read of viewModel, which must come after the fragment is attached.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel as koinResolveViewModel
import app.viewmodel.TicketsViewModel

open class BaseTicketForwardsDetailsListFragment : Fragment() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must stay on one thread, normally
     * the main thread.
     */
    @JvmField
    val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) { resolveViewModel<TicketsViewModel>() }
    val viewModel: TicketsViewModel
        get() = viewModelLazy.value

    // Resolves the view model from this fragment's own store, using its default creation extras and scope
    @OptIn(KoinInternalApi::class)
    private inline fun <reified T : ViewModel> resolveViewModel(): T {
        val viewModelStore = this.viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        return koinResolveViewModel(T::class, viewModelStore, null, extras, null, scope, null)
    }
}
