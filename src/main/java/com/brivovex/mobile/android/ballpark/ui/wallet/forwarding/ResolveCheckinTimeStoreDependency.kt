package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.prefs.CheckinTimeStore

/**
 * Resolves a [CheckinTimeStore] from the container of the given component callbacks,
 * using the qualifier and parameters of the inject delegate.
 */
internal class ResolveCheckinTimeStoreDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CheckinTimeStore> {
    /**
     * Looks the store up again on every call. This class keeps no reference to the result.
     */
    override fun invoke(): CheckinTimeStore {
        // The parameters lambda is handed on without being invoked here, and a null qualifier is
        // passed through as is.
        return callbacks.getKoin().get(CheckinTimeStore::class, qualifier, parameters)
    }
}
