/*
 * Builds a NotificationsRepository for Koin from a single dependency resolved in the scope.
 */
package app.di

import com.brivovex.mobile.android.ballpark.persistence.entity.NotificationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationsRepositoryFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder): NotificationsRepository {
        // The argument is resolved from the type the constructor expects.
        return NotificationsRepository (
            scope.get()
        )
    }
}
