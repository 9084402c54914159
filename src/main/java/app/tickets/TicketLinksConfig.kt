/*
 * Parses the fan-to-fan link list from a JSON string in the login settings once, at construction,
 * and keeps it with a boolean flag in read-only properties that the team lookup then searches.
 */
package app.tickets

import config.RemoteConfigProvider
import com.brivovex.mobile.android.ballpark.ui.tickets.Fan2FanLinkModel
import com.google.gson.GsonBuilder
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Fan-to-fan ticket links and the tickets flag, read from the remote config.
 */
class TicketLinksConfig(remoteConfigProvider: RemoteConfigProvider) {
    @OptIn(ExperimentalStdlibApi::class)
    fun parseFan2FanLinks(value: String?): List<Fan2FanLinkModel>? {
        // Gson returns null for null or empty input and throws on malformed JSON, which would fail
        // construction.
        return GsonBuilder().create().fromJson(value, typeOf<List<Fan2FanLinkModel?>?>().javaType)
    }

    val fan2FanLinks: List<Fan2FanLinkModel>?

    val ticketsEnabled: Boolean

    fun findSellTicketsUrl(teamId: Int?): String? {
        // Gives the first matching entry's URL, or null when the list is null or no team matches.
        return fan2FanLinks?.find { it.teamID == teamId }?.sellTicketsURL
    }

    init {
        this.fan2FanLinks = parseFan2FanLinks(remoteConfigProvider.loginSettings.f2fLinks)
        this.ticketsEnabled = remoteConfigProvider.loginSettings.isTeslaEnabled
    }
}
