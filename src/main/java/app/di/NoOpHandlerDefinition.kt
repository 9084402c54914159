/*
 * Returns a new TopAppBarManager whose declared type is Any, so callers get only Any unless they
 * cast.
 */
package app.di

import ballpark.topappbar.TopAppBarManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NoOpHandlerDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return TopAppBarManager()
    }
}
