/*
 * Obtains the AccountSession from the Koin scope of the supplied component each time it is
 * invoked, with the captured qualifier and parameters.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import app.config.remote.AccountSession
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectLambdaN(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AccountSession> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): AccountSession {
        // The lookup is repeated on every call because this class caches nothing.
        return component.getKoinScope().get(AccountSession::class, qualifier, parameters)
    }
}
