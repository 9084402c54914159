/*
 * Produces an AuthTokenProvider view model through Koin when invoked. The owner producer chooses
 * which view model store holds the instance. The fragment supplies both the Koin scope and the
 * fallback creation extras, and the qualifier and parameter producer are forwarded as given.
 */
package com.brivovex.mobile.android.ballpark.ui.more.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.labelvalue.AuthTokenProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the view model from the store of the owner, using the fragment's Koin scope. */
internal class AboutViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthTokenProvider {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthTokenProvider = with(fragment) {
        // ownerProducer is called on every invoke, so the store is chosen at resolution time
        // rather than at construction.
        resolveViewModel(
            AuthTokenProvider::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = getKoinScope(),
            parameters = parameters
        )
    }
}
