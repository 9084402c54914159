package app.di

import app.network.ApiServiceFactory
import com.google.gson.Gson
import qualifiers.QualifierFactory
import container.Scope
import params.ParametersHolder

object GsonDefinition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = QualifierFactory.named("NETWORKING"))
        // Hands out the factory's Gson rather than building one, so callers share its
        // configuration.
        return apiServiceFactory.gson
    }
}
