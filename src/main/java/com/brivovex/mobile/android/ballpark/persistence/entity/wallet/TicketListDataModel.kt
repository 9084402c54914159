/*
 * Turns a TicketResponse into the row list for a wallet ticket screen, all during construction.
 * Each ticket becomes one TicketListItemData row, and each seat location of each sent forward is
 * appended as an ACCEPTED row. A matchup header FeedItem goes to position 0 when an event is found
 * and at least one row exists. The constructor runs parseTicketResponse, which fills the counts,
 * club codes, venueId and providerId as side effects, so they are set only after construction and
 * keep their defaults when no header is built.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Location
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketDisplayStatus
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData
import config.RemoteConfigProvider
import wallet.matchup.adapter.FeedItem
import app.ballpark.media.TeamRegistry
import app.util.DateFormatter
import app.util.TeamImageHelper

@Keep
class TicketListDataModel(ticketResponseJson: TicketResponse, teamHelper: TeamRegistry, imageHelper: TeamImageHelper,
                          private val remoteConfigProvider: RemoteConfigProvider) {
    /**
     * Holds the header FeedItem first when there is one, then ticket rows, then forward rows;
     * callers must check each element's type because the list mixes both kinds.
     */
    var items: MutableList<Any> = mutableListOf()
    /**
     * Holds only the ticket rows, with no header and no forward rows.
     */
    var ticketItems: MutableList<TicketListItemData> = mutableListOf()
    /**
     * Declared nullable, but parseTicketResponse always assigns it a value.
     */
    var ticketCount: Int? = 0
    var homeTeamClubCode: String? = null
    var awayTeamClubCode: String? = null
    var ticketTeamClubCode: String? = null
    var venueId: String? = null
    var providerId: String? = null
    var event: Event? = null
    /**
     * Counts forward rows, which is one per ticket location, so one forward with three seats adds
     * 3.
     */
    var forwardCompletedCount = 0
    var hasTickets: Boolean? = false

    init {
        parseTicketResponse(ticketResponseJson, teamHelper, imageHelper)
    }

    private fun createEventMatchup(event: Event, teamRegistry: TeamRegistry, imageHelper: TeamImageHelper): FeedItem {
        val homeTeam: Team = teamRegistry.getTeamById(event.homeTeamId)
        val awayTeam: Team = teamRegistry.getTeamById(event.awayTeamId)

        val homeTeamLogoRes: Int = imageHelper.getTeamIconResId(homeTeam)
        val awayTeamLogoRes: Int = imageHelper.getTeamIconResId(awayTeam)
        val homeTeamLogoUrl: String = imageHelper.getSvgLightLogo(homeTeam)
        val awayTeamLogoUrl: String = imageHelper.getSvgLightLogo(awayTeam)

        // The club code fields are assigned only here, so they stay null whenever no header is
        // built.
        homeTeamClubCode = homeTeam.getClubCode()
        awayTeamClubCode = awayTeam.getClubCode()
        ticketTeamClubCode = homeTeamClubCode

        var teamId: String = event.name
        // nonGame must be non-null here. Non-game events keep event.name as the title; games read
        // "Away @ Home".
        if (!event.nonGame!!) {
            teamId = """${event.awayTeamName} @ ${event.homeTeamName}"""
        }

        // Format game date
        var strDate = DateFormatter.toShortDateLabel(event.displaySummary.date)
        val gameStatus = event.displaySummary.desc
        val venue = event.displaySummary.venue
        val time = event.displaySummary.time

        // With a date label "Sat 4/5" and time "7:05 PM" the result is "Sat 4/5 • 7:05 PM". An
        // empty date leaves just the time, and an empty time leaves the date unchanged.
        if (strDate.isNotEmpty() && time.isNotEmpty()) {
            strDate += " \u2022 $time"
        } else if (time.isNotEmpty()) {
            strDate += time
        }
        return FeedItem(event.gamePk, teamId, strDate, venue, gameStatus, homeTeamLogoRes,
                awayTeamLogoRes, homeTeamLogoUrl, awayTeamLogoUrl, homeTeam.teamPrimaryColor, event.nonGame!!)
    }

    /**
     * Forwards with null ticketLocations add no rows. Eligibility, access, forwardable and
     * resellable are left null because they apply only to held tickets.
     */
    private fun getForwardsAsItemData(forwardsList: List<TicketForward>): List<TicketListItemData> {
        val alternateItems = mutableListOf<TicketListItemData>()
        forwardsList.forEach {
            val tickets = it.ticketLocations
            tickets?.forEach { ticket ->
                alternateItems.add(TicketListItemData(
                        ticket.location?.section?.label,
                        ticket.location?.section?.value,
                        ticket.location?.row?.label,
                        ticket.location?.row?.value,
                        ticket.location?.seat?.label,
                        ticket.location?.seat?.value,
                        ticket.ticketID,
                        it.displayStatusString,
                        it.status,
                        TicketDisplayStatus.ACCEPTED,
                        it.id,
                        null,
                        null,
                        null,
                        null))
            }
        }
        return alternateItems
    }

    /**
     * One row per ticket, in list order. The forward status falls back to DEFAULT when no forward
     * is in progress, and the display status depends on a remote-config login flag.
     */
    private fun getTicketsAsItemData(ticketsList: List<Ticket>): List<TicketListItemData> {
        val alternateItems = mutableListOf<TicketListItemData>()
        ticketsList.forEach {
            val loc: Location = it.location
            alternateItems.add(TicketListItemData(
                    loc.section.label,
                    loc.section.value,
                    loc.row.label,
                    loc.row.value,
                    loc.seat.label,
                    loc.seat.value,
                    it.ticketID,
                    it.displayStatusString,
                    it.inProgressForward?.status
                            ?: TicketForwardStatus.DEFAULT,
                    it.getDisplayStatus(remoteConfigProvider.loginSettings.isTeslaEnabled),
                    it.inProgressForward?.id,
                    it.forwardEligibilityReason,
                    it.access,
                    it.forwardable,
                    it.resellable))
        }
        return alternateItems
    }

    private fun parseTicketResponse(response: TicketResponse, teamRegistry: TeamRegistry, imageHelper: TeamImageHelper) {
        // Counters are reset first, so a null tickets or forwards list leaves its count at 0.
        ticketCount = 0
        hasTickets = false

        response.ticketsList?.let { ticketsList ->
            val items: List<TicketListItemData> = getTicketsAsItemData(ticketsList)
            ticketItems.addAll(items)
            this.items.addAll(items)
            ticketCount = ticketsList.size
            hasTickets = ticketsList.isNotEmpty()
        }
        forwardCompletedCount = 0
        response.ticketForwards?.let { ticketForwards ->
            val completedTicketsItems: List<TicketListItemData> = getForwardsAsItemData(ticketForwards)
            this.items.addAll(completedTicketsItems)
            forwardCompletedCount = completedTicketsItems.size
        }
        // Takes the event from the first ticket, or from the first forward when that is missing,
        // the same fallback TicketResponse.event uses.
        event = if (response.ticketsList?.firstOrNull()?.event == null)
            response.ticketForwards?.firstOrNull()?.event else response.ticketsList?.firstOrNull()?.event
        event?.also {
            // The header needs both a non-empty row list and a homeTeamId, and only in that case
            // are venueId and providerId recorded.
            if (this.items.isNotEmpty() && it.homeTeamId != null) {
                val eventItem = createEventMatchup(it, teamRegistry, imageHelper)
                // Inserting at index 0 places the header ahead of every row, while ticketItems
                // never receives it.
                this.items.add(0, eventItem)
                this.venueId = it.venueId
                this.providerId = it.providerID
            }
        }
    }
}
