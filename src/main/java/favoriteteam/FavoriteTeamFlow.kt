/*
 * Streams the Team for the stored primary club and emits again whenever the club code changes.
 * Each change re-reads the code through getPrimaryClubCode, and the wrapping flow resolves that
 * code against the team registry, emitting null for an unknown code.
 */
package favoriteteam

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import androidx.lifecycle.asFlow
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform

class FavoriteTeamFlow(
    private val userPreferencesHelper: UserPreferences,
    private val teamHelper: TeamRegistry
) {

    fun observeFavoriteTeam(): Flow<Team?> {
        val favoriteTeamCodeFlow = userPreferencesHelper.primaryClubCodeLiveData
            .asFlow()
            .transform {
                // The emitted LiveData value is discarded, and the code is fetched fresh from the
                // preferences helper instead.
                emit(userPreferencesHelper.getPrimaryClubCode(teamHelper))
            }

        return TeamFlow(favoriteTeamCodeFlow, teamHelper)
    }

    private class TeamFlow(
        private val flow: Flow<String>,
        private val teamHelper: TeamRegistry
    ) : Flow<Team?> {
        override suspend fun collect(collector: FlowCollector<Team?>) {
            flow.collect(TeamFlowCollector(collector, teamHelper))
        }

        private class TeamFlowCollector(
            private val collector: FlowCollector<Team?>,
            private val teamHelper: TeamRegistry
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // The lookup result goes downstream even when it is null, so one upstream code
                // always produces exactly one downstream item.
                collector.emit(teamHelper.findTeamByClubCode(value))
            }
        }
    }
}
