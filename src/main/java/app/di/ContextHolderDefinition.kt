/*
 * Creates a CheckinTimeStore from the Context found in the Koin scope; whether Koin reuses the
 * instance depends on how this definition is registered.
 */
package app.di

import android.content.Context
import app.prefs.CheckinTimeStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextHolderDefinition : (Scope, ParametersHolder) -> CheckinTimeStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckinTimeStore {
        val context: Context = scope.get()
        return CheckinTimeStore(context)
    }
}
