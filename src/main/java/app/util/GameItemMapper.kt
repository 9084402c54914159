/*
 * Turns one Game into a GameListItem for a list row. The item mixes raw game fields, date parts
 * formatted from the local game time, team logos looked up by team id, a promotion-count label and
 * a purchasability flag. Each private extension derives one constructor argument and keeps no
 * state.
 */
package app.util

import android.content.Context
import app.analytics.GameTitleFormatter
import app.ballpark.media.TeamRegistry
import app.list.GameListItem
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.Game
import com.brivovex.mobile.android.ballpark.persistence.entity.today.PurchaseSummary
import org.joda.time.DateTime
import com.brivovex.mobile.android.ballpark.R

class GameItemMapper(
    private val context: Context,
    private val imageHelper: TeamImageHelper,
    private val teamHelper: TeamRegistry,
    private val dateFormatter: DateFormatter
) {
    fun mapToGameItem(game: Game): GameListItem {
        val formattedGameTime = DateTime(game.gameTimeLocal)
        // The title puts the away team's club code before the home team's. It uses the same
        // DateTime that feeds the four date-part formatters.
        val gameTitle = GameTitleFormatter.formatGameTitle(
            context,
            teamHelper.getTeamById(game.awayTeamId).getClubCode(),
            teamHelper.getTeamById(game.homeTeamId).getClubCode(),
            formattedGameTime
        )
        val promotionNum = game.runCatchingPromotions()
        // Arguments are positional, so their order must match GameListItem's constructor; moving
        // one shifts every field after it.
        return GameListItem(
            game.runCatchingGameTime(),
            formattedGameTime.runCatchingGameDay(),
            formattedGameTime.runCatchingGameDayOfMonth(),
            formattedGameTime.runCatchingGameDate(),
            formattedGameTime.runCatchingGameDatePrefix(),
            game.runCatchingLocation(),
            game.awayNameTeam,
            game.homeNameTeam,
            game.displaySummary.time,
            game.ifNecessaryDesc,
            "",
            game.runCatchingAwayTeamLogo(),
            game.runCatchingHomeTeamLogo(),
            game.runCatchingAwayTeamSvgLogo(),
            game.runCatchingHomeTeamSvgLogo(),
            promotionNum,
            game.homeTeamId,
            false,
            null,
            null,
            null,
            null,
            game.purchaseSummary.runCatchingIsPurchasable(),
            game.purchaseSummary.tlink,
            gameTitle,
            game.venueId,
            "",
            game.promotionList,
            null
        )
    }

    /**
     * Both icon getters fall back to a generic baseball drawable when the team has no matching
     * icon resource.
     */
    private fun Game.runCatchingAwayTeamLogo(): Int =
        teamHelper.getTeamById(awayTeamId).run {
            imageHelper.getTeamIconResId(this)
        }

    private fun Game.runCatchingAwayTeamSvgLogo(): String =
        teamHelper.getTeamById(awayTeamId).run {
            imageHelper.getSvgDarkLogo(this)
        }

    private fun Game.runCatchingHomeTeamSvgLogo(): String =
        teamHelper.getTeamById(homeTeamId).run {
            imageHelper.getSvgDarkLogo(this)
        }

    private fun Game.runCatchingHomeTeamLogo(): Int =
        teamHelper.getTeamById(homeTeamId).run {
            imageHelper.getTeamIconResId(this)
        }

    private fun Game.runCatchingGameTime(): String =
        gameTimeLocalStr

    private fun Game.runCatchingLocation(): String =
        displaySummary.venue


    private fun DateTime.runCatchingGameDay() = dateFormatter.formatWeekday(this)
    private fun DateTime.runCatchingGameDayOfMonth() = dateFormatter.formatDayNumber(this)
    private fun DateTime.runCatchingGameDate() = dateFormatter.formatMonthShort(this)
    private fun DateTime.runCatchingGameDatePrefix() = dateFormatter.formatMonthYear(this)

    /**
     * Null when promotionList is null. Otherwise the list size is formatted into the count string
     * and "s" is appended for any count other than one, so 1 stays singular while 0 and 3 get the
     * suffix.
     */
    private fun Game.runCatchingPromotions(): String? =
        promotionList?.size?.let {
            // "promotions available" string resource
            val displayString = context.getString(R.string.game_promotion_count, it)
            if (it == 1) displayString else "${displayString}s"
        }

    /**
     * True only when a summary exists, its purchaseOption names a TimeSyncMode constant whose
     * purchaseAllowed() is true, and tlink is non-empty.
     */
    private fun PurchaseSummary?.runCatchingIsPurchasable(): Boolean =
        this?.let {
            try {
                val purchaseOption = TimeSyncMode.valueOf(it.purchaseOption)
                purchaseOption.purchaseAllowed() && it.tlink.isNotEmpty()
            } catch (iae: IllegalArgumentException) {
                false
            }
        } ?: false

}
