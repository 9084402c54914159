/*
 * Holds the display data for one game row, exposing most values as data-binding properties that
 * each fire notifyPropertyChanged with their generated BR id when reassigned. Constructor
 * arguments only seed these observable delegates, while a few values stay as plain read-only
 * properties. Rows sort by their local game time string, parsed into a DateTime. Equality and
 * hashing use a fixed subset of the displayed fields, so ticket, account and link data never
 * affect them.
 */
package app.list

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brivovex.mobile.android.ballpark.BR
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.Account
import java.util.Objects
import kotlin.properties.Delegates
import org.joda.time.DateTime
import app.list.ListRow
import app.util.DateUtils2

/**
 * Game List Item
 *
 * represents a single game row; every displayed field notifies its binding when changed
 */

class GameListItem(
    val gameTimeLocalStr: String,
    dayOfWeekParam: String,
    dayOfMonthParam: String,
    monthParam: String,
    monthYearParam: String,
    venueNameParam: String,
    awayTeamNameParam: String,
    homeTeamNameParam: String,
    gameTimeParam: String,
    gameDescriptionParam: String,
    ngeEventNameParam: String,
    awayTeamLogoResId: Int,
    homeTeamLogoResId: Int,
    awayTeamLogoUrlParam: String,
    homeTeamLogoUrlParam: String,
    promotions: String?,
    homeTeamIdParam: String,
    nge: Boolean,
    ticketCountDisplayString: String?,
    ticketCount: Int?,
    completedForwardCount: Int?,
    val venueAddress: String?,
    enablePurchase: Boolean?,
    tlinkURL: String?,
    val awayTeamAbbr: String?,
    val homeTeamAbbr: String?,
    val ticketStatus: String?,
    val promotionList: PromotionList?,
    accounts: List<Account>?
) : BaseObservable(), Comparable<GameListItem>, ListRow {

    /**
     * Starts true and is not bindable, so calling setSelected sends no notification and a bound
     * view will not refresh from this change alone.
     */
    private var selected = true

    /**
     * The callback ignores old and new values, so every assignment notifies, even an unchanged
     * one: setting dayOfWeek to the same text twice sends two notifications.
     */
    @get:Bindable
    var dayOfWeek by Delegates.observable(dayOfWeekParam) { _, _, _ ->
        notifyPropertyChanged(BR.dayOfWeek)
    }

    @get:Bindable
    var dayOfMonth by Delegates.observable(dayOfMonthParam) { _, _, _ ->
        notifyPropertyChanged(BR.dayOfMonth)
    }

    @get:Bindable
    var month by Delegates.observable(monthParam) { _, _, _ ->
        notifyPropertyChanged(BR.month)
    }

    @get:Bindable
    var monthYear by Delegates.observable(monthYearParam) { _, _, _ ->
        notifyPropertyChanged(BR.monthYear)
    }

    @get:Bindable
    var venueName by Delegates.observable(venueNameParam) { _, _, _ ->
        notifyPropertyChanged(BR.venueName)
    }

    @get:Bindable
    var awayTeamName by Delegates.observable(awayTeamNameParam) { _, _, _ ->
        notifyPropertyChanged(BR.awayTeamName)
    }

    @get:Bindable
    var homeTeamName by Delegates.observable(homeTeamNameParam) { _, _, _ ->
        notifyPropertyChanged(BR.homeTeamName)
    }
    
    @get:Bindable
    var gameTime by Delegates.observable(gameTimeParam) { _, _, _ ->
        notifyPropertyChanged(BR.gameTime)
    }

    @get:Bindable
    var ngeEventName by Delegates.observable(ngeEventNameParam) { _, _, _ ->
        notifyPropertyChanged(BR.ngeEventName)
    }

    @get:Bindable
    var gameDescription by Delegates.observable(gameDescriptionParam) { _, _, _ ->
        notifyPropertyChanged(BR.gameDescription)
    }

    /**
     * This property shadows the constructor parameter of the same name, and the delegate's
     * initializer reads that parameter, so the starting value is the constructor argument.
     */
    @get:Bindable
    var awayTeamLogoResId by Delegates.observable(awayTeamLogoResId) { _, _, _ ->
        notifyPropertyChanged(BR.awayTeamLogoResId)
    }

    @get:Bindable
    var homeTeamLogoResId by Delegates.observable(homeTeamLogoResId) { _, _, _ ->
        notifyPropertyChanged(BR.homeTeamLogoResId)
    }

    @get:Bindable
    var awayTeamLogoUrl by Delegates.observable(awayTeamLogoUrlParam) { _, _, _ ->
        notifyPropertyChanged(BR.awayTeamLogoUrl)
    }

    @get:Bindable
    var homeTeamLogoUrl by Delegates.observable(homeTeamLogoUrlParam) { _, _, _ ->
        notifyPropertyChanged(BR.homeTeamLogoUrl)
    }

    /**
     * Type is inferred from the nullable parameter, so null is a valid value and two null
     * promotions count as equal in equals.
     */
    @get:Bindable
    var promotions by Delegates.observable(promotions) { _, _, _ ->
        notifyPropertyChanged(BR.promotions)
    }

    @get:Bindable
    var homeTeamId by Delegates.observable(homeTeamIdParam) { _, _, _ ->
        notifyPropertyChanged(BR.homeTeamId)
    }

    @get:Bindable
    var nge by Delegates.observable(nge) { _, _, _ ->
        notifyPropertyChanged(BR.nge)
    }

    @get:Bindable
    var ticketCountDisplayString by Delegates.observable(ticketCountDisplayString) { _, _, _ ->
        notifyPropertyChanged(BR.ticketCountDisplayString)
    }

    /**
     * Nullable so an unknown count can be told apart from zero, which isFullyForwarded depends on.
     */
    @get:Bindable
    var ticketCount by Delegates.observable(ticketCount) { _, _, _ ->
        notifyPropertyChanged(BR.ticketCount)
    }

    @get:Bindable
    var completedForwardCount by Delegates.observable(completedForwardCount) { _, _, _ ->
        notifyPropertyChanged(BR.completedForwardCount)
    }

    // When both counts are known, both must be zero; otherwise only the ticket count decides
    val isFullyForwarded: Boolean
        get() = if (ticketCount != null && completedForwardCount != null) {
            // Each read goes through the delegates and uses current values, for example
            // ticketCount 0 with completedForwardCount 2 gives false, while ticketCount 0 with a
            // null completedForwardCount gives true.
            ticketCount == 0 && completedForwardCount == 0
        } else if (ticketCount != null) {
            ticketCount == 0
        } else {
            // A null ticket count always yields false, whatever completedForwardCount holds.
            false
        }

    @get:Bindable
    var enablePurchase by Delegates.observable(enablePurchase) { _, _, _ ->
        notifyPropertyChanged(BR.enablePurchase)
    }

    @get:Bindable
    var tlinkURL by Delegates.observable(tlinkURL) { _, _, _ ->
        notifyPropertyChanged(BR.tlinkURL)
    }

    @get:Bindable
    var accounts by Delegates.observable(accounts) { _, _, _ ->
        notifyPropertyChanged(BR.accounts)
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun compareTo(other: GameListItem): Int {
        // Each call parses both strings with the Joda DateTime string constructor, so text it
        // cannot parse throws during sorting; the ordering itself is left to
        // DateUtils2.compareDateTimes and ignores every field that equals checks.
        return DateUtils2.compareDateTimes(DateTime(gameTimeLocalStr), DateTime(other.gameTimeLocalStr))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a GameListItem.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as GameListItem
        // Compares ten fields; month, monthYear, team ids, logo URLs, ticket counts, accounts and
        // the selected flag are ignored, so rows differing only there are equal.
        return awayTeamLogoResId == that.awayTeamLogoResId &&
                homeTeamLogoResId == that.homeTeamLogoResId &&
                dayOfWeek == that.dayOfWeek &&
                dayOfMonth == that.dayOfMonth &&
                awayTeamName == that.awayTeamName &&
                homeTeamName == that.homeTeamName &&
                venueName == that.venueName &&
                gameTime == that.gameTime &&
                gameDescription == that.gameDescription &&
                promotions == that.promotions
    }

    override fun hashCode(): Int {
        // Hashes the same ten fields that equals compares, in a different order, so equal items
        // always share a hash; any field added to one method must be added to the other.
        return Objects.hash(
            dayOfWeek,
            dayOfMonth,
            awayTeamName,
            awayTeamLogoResId,
            homeTeamName,
            homeTeamLogoResId,
            venueName,
            gameTime,
            gameDescription,
            promotions
        )
    }
}
