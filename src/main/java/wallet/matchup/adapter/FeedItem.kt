package wallet.matchup.adapter

import androidx.databinding.BaseObservable

/**
 * The matchup card of one event (a game or a non-game event): title, date line, venue,
 * description, the home and away team icons (resource ids and logo URLs) and the home team's
 * colour. gamePk is the event's id (game pk, schedule id or event id).
 */
data class FeedItem(
    val gamePk: String?,
    val title: String?,
    val datetime: String?,
    val venue: String?,
    val desc: String?,
    val homeImg: Int,
    val awayImg: Int,
    val homeSvg: String?,
    val awaySvg: String?,
    val primaryColor: Int,
    val nonGame: Boolean
) : BaseObservable()
