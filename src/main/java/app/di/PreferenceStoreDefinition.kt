/*
 * Creates a TeamImageHelper from the Context resolved from the Koin scope; GameItemMapper's
 * definition resolves this type.
 */
package app.di

import android.content.Context
import app.util.TeamImageHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PreferenceStoreDefinition : (Scope, ParametersHolder) -> TeamImageHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeamImageHelper {
        val context: Context = scope.get()
        return TeamImageHelper(context)
    }
}
