/*
 * Builds a TeamRegistry from the scope's Context; each call to invoke constructs a new one, and
 * the registration decides whether that instance is reused.
 */
package app.di

import android.content.Context
import app.ballpark.media.TeamRegistry
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextStoreDefinition : (Scope, ParametersHolder) -> TeamRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeamRegistry {
        val context: Context = scope.get()
        return TeamRegistry(context)
    }
}
