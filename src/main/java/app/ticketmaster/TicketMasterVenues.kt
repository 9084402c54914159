/*
 * Parses the remote config venue JSON once, at construction, into a list that both lookups then
 * search by id.
 */
package app.ticketmaster

import com.brivovex.mobile.android.ballpark.ticketmaster.TicketMasterFirebaseResponse
import com.google.gson.GsonBuilder
import config.RemoteConfigProvider
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Class responsible for deserializing the Ticketmaster venue list provided by remote config
 */
class TicketMasterVenues(remoteConfigProvider: RemoteConfigProvider) {

    /**
     * Stays null when the config string is null or empty, so findVenue then returns null and
     * isVenueEnabled returns false.
     */
    val venues: List<TicketMasterFirebaseResponse>? =
        parseVenues(remoteConfigProvider.ticketMasterVenuesConfig().asString())

    @OptIn(ExperimentalStdlibApi::class)
    fun parseVenues(json: String?): List<TicketMasterFirebaseResponse>? {
        return GsonBuilder().create()
            .fromJson(json, typeOf<List<TicketMasterFirebaseResponse?>?>().javaType)
    }

    fun findVenue(venueId : String, teamId : String): TicketMasterFirebaseResponse?{
       return venues?.firstOrNull() { venueId == it.venueID.toString() && teamId == it.teamID.toString() }
    }

    fun isVenueEnabled(venueId: String): Boolean {
        // Matches on venue alone, so when a venue has entries for several teams, only the first
        // entry's enabled flag counts.
        return venues?.firstOrNull() { venueId == it.venueID.toString() }?.enabled ?: false
    }
}
