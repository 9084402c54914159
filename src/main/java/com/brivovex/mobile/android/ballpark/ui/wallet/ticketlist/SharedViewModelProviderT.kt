/*
 * Provides a TicketForwardViewModel2 from Koin, held in the ViewModelStore of the owner the
 * producer returns, so fragments sharing that owner see one instance. All lookups happen inside
 * invoke, and the owner is evaluated anew on each call.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import androidx.fragment.app.Fragment
import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.viewmodel.TicketForwardViewModel2

internal class SharedViewModelProviderT(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<TicketForwardViewModel2> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): TicketForwardViewModel2 {
        // Calling the producer here, not in the constructor, picks up the owner as it exists when
        // the model is first needed.
        val viewModelStore = owner().viewModelStore
        // A supplied extras producer wins, and otherwise the fragment's default creation extras
        // are used.
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // Definitions are resolved from the fragment's scope whatever owner holds the store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            TicketForwardViewModel2::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
