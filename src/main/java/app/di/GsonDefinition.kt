/*
 * Exposes the gson property of the NETWORKING ApiServiceFactory as the app's Gson binding, so any
 * Gson injected elsewhere comes from the factory and is not built here.
 */
package app.di

import app.network.ApiServiceFactory
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GsonDefinition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))
        return apiServiceFactory.gson
    }
}
