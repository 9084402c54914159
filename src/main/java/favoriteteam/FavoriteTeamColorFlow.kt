/*
 * Turns changes to the stored primary club code into a stream of that club's primary colour. On
 * each LiveData change, the code is read again through getPrimaryClubCode. The wrapping flow then
 * looks up each code in the team registry and passes on the team's colour, or null when no team
 * matches.
 */
package favoriteteam

import androidx.lifecycle.asFlow
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform

class FavoriteTeamColorFlow(
    private val userPreferencesHelper: UserPreferences,
    private val teamHelper: TeamRegistry
) {

    fun observeFavoriteTeamColor(): Flow<Int?> {
        val favoriteTeamCodeFlow = userPreferencesHelper.primaryClubCodeLiveData
            .asFlow()
            .transform {
                // The LiveData's own value is ignored and serves only as a change signal, so every
                // emission reflects whatever getPrimaryClubCode returns at that moment.
                emit(userPreferencesHelper.getPrimaryClubCode(teamHelper))
            }

        return TeamColorFlow(favoriteTeamCodeFlow, teamHelper)
    }

    private class TeamColorFlow(
        private val flow: Flow<String>,
        private val teamHelper: TeamRegistry
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(TeamColorFlowCollector(collector, teamHelper))
        }

        private class TeamColorFlowCollector(
            private val collector: FlowCollector<Int?>,
            private val teamHelper: TeamRegistry
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // A club code with no registered team still emits null rather than being skipped,
                // so collectors learn that the colour is gone.
                val favoriteTeamColor = teamHelper.findTeamByClubCode(value)?.teamPrimaryColor
                collector.emit(favoriteTeamColor)
            }
        }
    }
}
