package app.di

import android.content.Context
import app.util.DateFormatter
import app.util.GameItemMapper
import app.util.TeamImageHelper
import app.ballpark.media.TeamRegistry
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Assembles a GameItemMapper from four collaborators resolved by type from the Koin scope: the
 * Android Context, TeamImageHelper, TeamRegistry and DateFormatter.
 */
object CompositeCacheDefinition : (Scope, ParametersHolder) -> GameItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameItemMapper {
        val context: Context = scope.get()
        // In this package, PreferenceStoreDefinition, ContextStoreDefinition and
        // SimpleCacheDefinition are the definitions that return these three types.
        val teamImageHelper: TeamImageHelper = scope.get()
        val teamRegistry: TeamRegistry = scope.get()
        val dateFormatter: DateFormatter = scope.get()
        return GameItemMapper(context, teamImageHelper, teamRegistry, dateFormatter)
    }
}
