/*
 * Holds one event's wallet summary (ticket count, completed-forward count, venue and home team)
 * and turns it into localized header and display strings plus home-team color and logo lookups.
 * The string methods return null without a Context. The no-tickets-or-forwards check drives both
 * the CTA impression flag and the exclamation drawable.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.matchup

import android.content.Context
import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.Account
import app.util.TeamImageHelper
import app.ballpark.media.TeamRegistry

@Keep
data class WalletMatchupData(
    val completedForwardsCount: Int?,
    val eventId: String,
    val eventTitle: String,
    val eventDateTime: String,
    val venueId: String,
    val venueName: String,
    val ticketCount: Int,
    val description: String,
    val homeTeamId: String,
    val nonGameEvent: Boolean,
    val providerId: String?,
    val ticketBgVidPosterUrl: String?,
    val accounts: List<Account>?
) {

    fun headerString(context: Context?): String? {
        return if (context != null) {
            // A null forward count counts as zero here, so the ticket-only plural is used; with 3
            // tickets and 2 forwards, the forward plural gets both numbers.
            if ((completedForwardsCount ?: 0) > 0) {
                context.resources.getQuantityString(R.plurals.matchup_ticket_count_forward_string, ticketCount, ticketCount, completedForwardsCount)
            } else {
                context.resources.getQuantityString(R.plurals.matchup_ticket_count_string, ticketCount, ticketCount)
            }
        } else {
            null
        }
    }

    /**
     * This flag and the drawable flag below both read hasNoTicketsOrForwards, so they are always
     * equal.
     */
    val shouldTrackCTAImpression: Boolean
        get() = hasNoTicketsOrForwards

    val showExclamationPointDrawable: Boolean
        get() = hasNoTicketsOrForwards

    // Without a known forward count, only the ticket count is described.
    fun displayString(context: Context?): String? {
        return if (context != null) {

            // Traces: forwards 0 and tickets 0 give the no-active-tickets text; forwards 0 and
            // tickets 2 fall to the ticket plural; forwards null leaves this null for the fallback
            // below.
            val notIncompatibleForwardNorTickets: String? = if (completedForwardsCount == null) {
                null
            } else if (completedForwardsCount == 0 && ticketCount == 0) {
                context.resources.getString(R.string.matchup_no_trueview_active_tickets)
            } else if (completedForwardsCount > 0) {
                context.resources.getQuantityString(R.plurals.matchup_ticket_count_forward_display_string, ticketCount, ticketCount, completedForwardsCount)
            } else {
                context.resources.getQuantityString(R.plurals.matchup_ticket_count_string, ticketCount, ticketCount)
            }
            // With forwards null and tickets 0 this still yields the no-active-tickets text.
            notIncompatibleForwardNorTickets ?: if (ticketCount == 0) {
                context.resources.getString(R.string.matchup_no_trueview_active_tickets)
            } else {
                context.resources.getQuantityString(R.plurals.matchup_ticket_count_string, ticketCount, ticketCount)
            }

        } else {
            null
        }
    }

    /**
     * Each team method looks the team up again by homeTeamId through TeamRegistry.
     */
    fun teamColor(teamHelper: TeamRegistry) = teamHelper.getTeamById(homeTeamId).teamPrimaryColor

    fun teamLogoResId(teamHelper: TeamRegistry, imageHelper: TeamImageHelper) =
        imageHelper.getTeamIconResId(teamHelper.getTeamById(homeTeamId), true)

    fun teamLogoUrl(teamHelper: TeamRegistry, imageHelper: TeamImageHelper) =
        imageHelper.getSvgDarkLogo(teamHelper.getTeamById(homeTeamId), true)

    /**
     * Tickets 0 with forwards null counts as true.
     */
    val hasNoTicketsOrForwards: Boolean
        get() = ticketCount == 0 && (completedForwardsCount ?: 0) == 0
}
