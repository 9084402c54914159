/*
 * Works out the display values for one matchup once, at construction: a logo resource, a title, a
 * ticket summary line and a button label. Special events get no logo and use the given title
 * instead of the away and home team names. The strings are read from resources through the stored
 * context, so they are fixed when the object is created.
 */
package com.brivovex.mobile.android.ballpark.ui.today

import android.content.Context
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.Account
import org.joda.time.DateTime

class TodayMatchupData(
    private val context: Context,
    homeTeam: String,
    awayTeam: String,
    defaultTeamLogoResId: Int,
    val teamLogoUrl: String,
    val bgImageUrl: String?,
    val teamColor: Int,
    val eventDateTimeStr: String?,
    val eventDateTime: DateTime?,
    val venueName: String?,
    val description: String?,
    val ticketCount: Int,
    val forwardCount: Int?,
    isSpecialEvent: Boolean,
    val teamId: String?,
    val eventId: String?,
    val venueId: String?,
    val gameType: String,
    ngeTitle: String,
    val providerId: String?,
    val accounts: List<Account>?
) {
    /**
     * A value of -1 means there is no logo resource, which is what special events get.
     */
    val teamLogoResId = if (isSpecialEvent) -1 else defaultTeamLogoResId
    val eventTitle = if (isSpecialEvent) ngeTitle else awayTeam + " @ " + homeTeam
    /**
     * The forwarded suffix is "plus 2 Forwarded" when forwardCount is 2, and it is empty when
     * forwardCount is null or 0.
     */
    val ticketsString =
        ticketCount.toString() + " " + getTicketNoun(ticketCount) + " " + getForwardedString()
    /**
     * The buy label is chosen only when there are no tickets and none forwarded, with null
     * counting as none. Any ticket or forward gives the open label.
     */
    val ticketsButtonString =
        if (ticketCount == 0 && (forwardCount == null || forwardCount == 0)) {
            context.getString(R.string.wallet_ticket_buy)
        } else {
            context.getString(R.string.open_tickets)
        }

    private fun getForwardedString(): String {
        return if (forwardCount != null && forwardCount > 0) {
            "plus $forwardCount Forwarded"
        } else {
            ""
        }
    }

    /**
     * An empty suffix is passed for exactly one ticket, and "s" for every other count, including
     * zero.
     */
    private fun getTicketNoun(count: Int): String {
        return if (count == 1) {
            context.getString(R.string.ticket, "")
        } else {
            context.getString(R.string.ticket, "s")
        }
    }
}
