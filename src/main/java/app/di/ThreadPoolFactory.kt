/*
 * Supplies an Executor backed by a fixed pool of five threads.
 */
package app.di

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThreadPoolFactory {

    /**
     * Each call creates a new pool, and a sixth concurrent task waits in its queue.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Executor =
        Executors.newFixedThreadPool(5)
}
