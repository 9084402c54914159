package favoriteteam

import m4.a
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import xv.C
import xv.e_2
import xv.f_2

class FavoriteTeamColorFlow(
    private val userPreferencesHelper: UserPreferences,
    private val teamHelper: TeamRegistry
) {

    /**
     * Each change in the stored primary club code yields that team's primary color.
     */
    fun observeFavoriteTeamColor(): e_2<Int?> {
        val favoriteTeamCodeFlow = userPreferencesHelper.primaryClubCodeLiveData
            .a()
            .C {
                // The emitted code is read back through getPrimaryClubCode, not taken from the
                // live-data value.
                emit(userPreferencesHelper.getPrimaryClubCode(teamHelper))
            }

        return TeamColorFlow(favoriteTeamCodeFlow, teamHelper)
    }

    private class TeamColorFlow(
        private val flow: e_2<String>,
        private val teamHelper: TeamRegistry
    ) : e_2<Int?> {
        override suspend fun a(collector: f_2<Int?>) {
            flow.a(TeamColorFlowCollector(collector, teamHelper))
        }

        private class TeamColorFlowCollector(
            private val collector: f_2<Int?>,
            private val teamHelper: TeamRegistry
        ) : f_2<String> {
            override suspend fun emit(value: String) {
                // Null when no team matches the code or the team has no primary color; one value
                // is still emitted.
                val favoriteTeamColor = teamHelper.findTeamByClubCode(value)?.teamPrimaryColor
                collector.emit(favoriteTeamColor)
            }
        }
    }
}
