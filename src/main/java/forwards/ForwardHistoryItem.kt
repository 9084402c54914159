package forwards

/**
 * One row of the sent or received forward history (TicketForwardHistoryListFragment builds it from a TicketForward):
 * the matchup (away and home team names, logo resources and dark svg logos), the ticket count text, the day the
 * forward was sent ("MMM d") and its time in millis, the forward id, and for a non-game event its name.
 */
data class ForwardHistoryItem(
    val awayTeamName: String?,
    val awayLogo: Int,
    val awayDarkLogo: String?,
    val homeTeamName: String?,
    val homeLogo: Int,
    val homeDarkLogo: String?,
    val description: String,
    val sentDate: String,
    val forwardId: String,
    val millis: Long,
    val isNonGame: Boolean,
    val ballpark: String?,
    val playDate: String
)
