/*
 * Turns the user's access token into ticket and ticket-forward requests to BallparkRepository and
 * returns the results as LiveData. It also maps a ticket response to a FeedItem for display. Both
 * request methods first get the token, then pass its user id and value to the repository, using
 * empty strings when either is null. Barcode text comes from BarcodeMessageSource as a flow
 * converted to LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import auth.AccessTokenProvider
import barcode.BarcodeMessageSource
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardRequest
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse
import wallet.matchup.adapter.FeedItem
import app.ballpark.media.TeamRegistry
import app.ballpark.repository.BallparkRepository
import app.util.DateFormatter
import app.util.TeamImageHelper

class TicketViewModel(
    private val getAccessToken: AccessTokenProvider,
    private val ballparkRepository: BallparkRepository,
    private val teamHelper: TeamRegistry,
    private val imageHelper: TeamImageHelper,
    private val getTotpBarcodeMessage: BarcodeMessageSource
) : ViewModel() {
    /**
     * The refreshDB and refreshServer flags are passed unchanged to the repository, which decides
     * where the tickets are read from.
     */
    fun loadTicket(
        teamId: String,
        eventId: String,
        refreshDB: Boolean,
        refreshServer: Boolean
    ): LiveData<TicketResponse> = liveData {
        // Nothing is emitted when the access token cannot be obtained
        getAccessToken.getAccessToken().onSuccess { token ->
            val request = ballparkRepository.getTickets(
                token.userId().orEmpty(), token.value.orEmpty(), teamId, eventId, refreshDB, refreshServer
            )
            // emitSource forwards every value the repository's LiveData produces, so later updates
            // also reach the observer.
            emitSource(request)
        }
    }

    fun forwardTicket(
        ticketForwardRequest: TicketForwardRequest
    ): LiveData<TicketForward> = liveData {
        // A failed token lookup emits a forward with hasError set.
        getAccessToken.getAccessToken().onSuccess { token ->
            val result = ballparkRepository.inviteForward(
                    token.userId().orEmpty(),
                    token.value.orEmpty(),
                    ticketForwardRequest
                )
            emitSource(result)
        }.onFailure {
            emit(TicketForward().apply { hasError = true })
        }
    }

    /**
     * Builds the feed item from the event's display summary and the home and away teams' images;
     * the home team's primary colour is used for the item.
     */
    fun buildTicketDetails(ticketResponse: TicketResponse): FeedItem? {
        // Returns null when the event or its home team id is missing.
        val event = ticketResponse.event ?: return null
        val homeTeamId = event.homeTeamId ?: return null

        val homeTeam = teamHelper.getTeamById(homeTeamId)
        val awayTeam = teamHelper.getTeamById(event.awayTeamId)

        // Non-game events use their own name; games are titled away team, then "@", then home
        // team.
        val title = if (event.nonGame) event.name else "${event.awayTeamName} @ ${event.homeTeamName}"
        val time = event.displaySummary.time
        val rawDate = event.displaySummary.date
        val formattedDate = DateFormatter.toShortDateLabel(rawDate)

        // Date label D and time T give "D • T"; an empty label gives just T; an empty time gives
        // the label alone, which may itself be empty.
        val datetime = when {
            formattedDate.isNotEmpty() && time.isNotEmpty() -> "$formattedDate • $time"
            // This branch runs only when the label is empty, so the result equals the time.
            time.isNotEmpty() -> "$formattedDate$time"
            else -> formattedDate
        }

        return FeedItem(
            gamePk = event.gamePk,
            title = title,
            datetime = datetime,
            venue = event.displaySummary.venue,
            desc = event.displaySummary.desc,
            homeImg = imageHelper.getTeamIconResId(homeTeam),
            awayImg = imageHelper.getTeamIconResId(awayTeam),
            homeSvg = imageHelper.getSvgLightLogo(homeTeam),
            awaySvg = imageHelper.getSvgLightLogo(awayTeam),
            primaryColor = homeTeam.teamPrimaryColor,
            nonGame = event.nonGame
        )
    }

    /**
     * Each call builds a new LiveData from the source's flow and passes the base message and
     * secret, nulls included, through unchanged.
     */
    fun generateBarcode(baseBarcodeMessage: String?, barcodeSecret: String?): LiveData<String> =
        getTotpBarcodeMessage.generateBarcodeMessage(baseBarcodeMessage, barcodeSecret).asLiveData()

}
