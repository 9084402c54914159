/*
 * Builds a BallparkRepository for Koin by resolving each of its thirteen constructor arguments
 * from the given scope.
 */
package app.di

import app.ballpark.repository.BallparkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class BallparkRepositoryFactory {

    /**
     * Twelve arguments are resolved purely by type, so the constructor's parameter types drive the
     * lookups; only the last one uses the NETWORKING qualifier.
     */
    operator fun invoke(scope: Scope, params: ParametersHolder): BallparkRepository =
        BallparkRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(named("NETWORKING"))
        )
}
