/*
 * Creates OneTapSignIn with the Android context from Koin's androidContext() rather than a Context
 * looked up by type.
 */
package app.di

import auth.onetap.OneTapSignIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object StoreDefinition : (Scope, ParametersHolder) -> OneTapSignIn {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OneTapSignIn {
        // androidContext() throws if no Android context was given when Koin started.
        return OneTapSignIn(scope.androidContext())
    }
}
