/*
 * Returns a new DateFormatter, needing nothing from the scope or the parameters.
 */
package app.di

import app.util.DateFormatter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SimpleCacheDefinition : (Scope, ParametersHolder) -> DateFormatter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateFormatter {
        return DateFormatter()
    }
}
