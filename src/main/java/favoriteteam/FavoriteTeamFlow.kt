package favoriteteam

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import m4.a
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import xv.C
import xv.e_2
import xv.f_2

class FavoriteTeamFlow(
    private val userPreferencesHelper: UserPreferences,
    private val teamHelper: TeamRegistry
) {

    /**
     * Each change in the stored primary club code yields the matching team, or null when no team
     * matches.
     */
    fun observeFavoriteTeam(): e_2<Team?> {
        val favoriteTeamCodeFlow = userPreferencesHelper.primaryClubCodeLiveData
            .a()
            .C {
                // The emitted code is read back through getPrimaryClubCode, not taken from the
                // live-data value.
                emit(userPreferencesHelper.getPrimaryClubCode(teamHelper))
            }

        return TeamFlow(favoriteTeamCodeFlow, teamHelper)
    }

    private class TeamFlow(
        private val flow: e_2<String>,
        private val teamHelper: TeamRegistry
    ) : e_2<Team?> {
        override suspend fun a(collector: f_2<Team?>) {
            flow.a(TeamFlowCollector(collector, teamHelper))
        }

        private class TeamFlowCollector(
            private val collector: f_2<Team?>,
            private val teamHelper: TeamRegistry
        ) : f_2<String> {
            override suspend fun emit(value: String) {
                // Every code produces exactly one emission; an unmatched code reaches the
                // collector as null.
                collector.emit(teamHelper.findTeamByClubCode(value))
            }
        }
    }
}
