package app.di

import auth.onetap.OneTapSignIn
import extensions.ScopeUtils
import container.Scope
import params.ParametersHolder

object StoreDefinition : (Scope, ParametersHolder) -> OneTapSignIn {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OneTapSignIn {
        // Each call builds a new OneTapSignIn from the scope's Android context.
        return OneTapSignIn(ScopeUtils.androidContext(scope))
    }
}
