/*
 * Holds the team catalogue in memory for lookups by team ID, stadium ID and club code.
 * Construction first loads teams bundled as a raw JSON resource. It then attaches a Firestore
 * listener on the "teams" collection, whose snapshots add teams or replace them by team ID. After
 * a snapshot arrives without error, loadedState turns true and team logos are preloaded through
 * Glide. Unknown IDs resolve to a fixed placeholder team, except in findTeamByClubCode, which
 * returns null.
 */
package app.ballpark.media

import android.content.Context
import app.util.GlideProvider
import app.util.readRawJsonArray
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TeamRegistry(context: Context) {
    private val teamsById = mutableMapOf<String, Team>()
    private val teamsByStadium = mutableMapOf<String, Team>()
    private val allStarTeamsById = mutableMapOf<String, Team>()
    /**
     * Only non-all-star teams, in insertion order; a replaced team moves to the end.
     */
    private val teamList = mutableListOf<Team>()
    private val loadedState = MutableStateFlow(false)

    /**
     * The resource load runs first, while teamsById is still empty, so its teams are added;
     * Firestore results arrive later through the listener and replace teams with the same ID.
     */
    init {
        loadTeamsFromResources(context)
        loadTeamsFromFirestore(context)
    }

    private var placeholderTeam = Team(
        displayCode = "placeholder",
        club = "placeholder",
        teamName = "placeholder",
        primaryColor = "#091f3f",
        stadiumId = "0",
        timeZone = "America/New_York",
    )

    fun loadTeamsFromFirestore(context: Context) {
        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("teams")

        // The listener fires again on every change to the collection, so addTeam can run many
        // times for the same team and logos are preloaded again each time.
        docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Timber.e(e, "Firebase Logging Error")
                return@addSnapshotListener
            } else {
                if (snapshot != null) {
                    for (doc in snapshot) {
                        val team = doc.toObject(Team::class.java)
                        team.let {
                            addTeam(it)
                        }
                    }
                }

                // Set only on a snapshot without an error; an error is logged and leaves the flag
                // as it was.
                loadedState.value = true
                preloadLogos(context)
            }
        }
    }

    private fun addTeam(team: Team) {
        // Removing by ID first keeps one list entry per team; an all-star team also loses any
        // earlier list entry under its ID.
        teamList.removeAll { it.teamId() == team.teamId() }
        if (!team.isAllStarTeam) teamList.add(team)
        // All-star teams are stored here too, so getTeamById finds them as well.
        teamsById[team.teamId()] = team
        // One team per stadium; a later team with the same stadiumId overwrites the earlier one.
        teamsByStadium[team.stadiumId] = team
        if (team.isAllStarTeam) allStarTeamsById[team.teamId()] = team
    }

    fun getTeamList() : List<Team> {
        // Returns the backing mutable list itself, so later snapshots change what callers hold.
        return teamList
    }

    fun findTeamByClubCode(clubCode: String?): Team? {
        // Scans every team, all-star teams included; with several matches the first in map order
        // wins.
        return teamsById.filterValues { it.getClubCode() == clubCode }.values.firstOrNull()
    }

    fun getTeamById(id: String?): Team {
        return teamsById[id] ?: placeholderTeam
    }

    fun getTeamByStadiumId(stadiumId: String?): Team {
        return teamsByStadium[stadiumId] ?: placeholderTeam
    }

    fun loadedState(): StateFlow<Boolean> {
        return loadedState.asStateFlow()
    }

    /**
     * Three logo variants are requested for each listed team; all-star teams get none.
     */
    private fun preloadLogos(context: Context) {
        teamList.forEach {
            GlideProvider.getRequestManager(context).load(it.svgDarkActive).preload()
            GlideProvider.getRequestManager(context).load(it.svgLightActive).preload()
            GlideProvider.getRequestManager(context).load(it.svgLightInactive).preload()
        }
    }

    private fun loadTeamsFromResources(context: Context) {
        readRawJsonArray(context.resources, R.raw.teams)
            ?.let { arr ->
                if(teamsById.isEmpty())
                    Gson()
                        .fromJson(arr.toString(), Array<Team>::class.java)
                        .forEach {
                            addTeam(it)
                        }
        }
    }

    /**
     * Checks teamsById, then allStarTeamsById, and only then falls back to the placeholder.
     */
    fun findAnyTeamById(id: String?): Team {
        return teamsById[id] ?: (allStarTeamsById[id] ?: placeholderTeam)
    }

    companion object
}
