/*
 * Keeps the last venue and team ids in private shared preferences so that a logged-in PresenceSDK
 * session can be checked against a new venue, or ended.
 */
package app.ticketmaster

import android.content.Context
import android.content.SharedPreferences
import com.dranotix.presencesdk.PresenceSDK

class PreviousVenueStore(private val context: Context) {
    companion object {
        private const val PREV_VENUE = "PREV_VENUE"
        private const val PREV_TEAM = "PREV_TEAM"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREV_VENUE, Context.MODE_PRIVATE)

    /**
     * True only when the stored pair differs from the given one and the SDK is logged in; with
     * nothing stored, any pair counts as changed while logged in.
     */
    fun isVenueChanged(venueId: String, teamId: String): Boolean {
        val previousVenue = prefs.getString(PREV_VENUE, null)
        val previousTeam = prefs.getString(PREV_TEAM, null)
        return (previousVenue != venueId || previousTeam != teamId) && PresenceSDK.getPresenceSDK(
            context.applicationContext
        ).isLoggedIn()
    }

    fun logOutAndClear() {
        if (PresenceSDK.getPresenceSDK(context.applicationContext).isLoggedIn()){
            PresenceSDK.getPresenceSDK(context.applicationContext).logOut()
            savePrevious(null, null)
        }
    }

    /**
     * A null or blank id in either argument clears both keys rather than storing half a pair.
     */
    fun savePrevious(venueId: String?, teamId: String?) {
        if(venueId.isNullOrBlank() || teamId.isNullOrBlank()) {
            prefs.edit().remove(PREV_VENUE).apply()
            prefs.edit().remove(PREV_TEAM).apply()
        }
        else {
            prefs.edit().putString(PREV_VENUE, venueId).apply()
            prefs.edit().putString(PREV_TEAM, teamId).apply()
        }
    }
}
