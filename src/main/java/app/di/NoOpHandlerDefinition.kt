package app.di

import ballpark.topappbar.TopAppBarManager
import container.Scope
import params.ParametersHolder

object NoOpHandlerDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Builds a new TopAppBarManager on each call; the declared return type is Any.
        return TopAppBarManager()
    }
}
