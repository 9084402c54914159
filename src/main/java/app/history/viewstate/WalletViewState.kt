/*
 * Builds the wallet screen state, turning a WalletResponse into at most five display-ready
 * matchups plus loading, error and no-games flags. The secondary constructor that takes a response
 * does the sorting, trimming and text formatting, and the factory methods choose flags from
 * ResultWrapper outcomes before delegating to it. fromSuccess handles a plain success and
 * fromError an error with no data. combined handles an error laid over a prior success, and falls
 * back to fromError when the success holds no WalletResponse.
 */
package app.history.viewstate

import app.util.DateFormatter
import app.wallet.TicketSummaryComparator
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.ui.wallet.matchup.WalletMatchupData

data class WalletViewState(
        val shouldDisplayLoadingView: Boolean,
        val shouldDisplayNoNetworkError: Boolean,
        val shouldDisplayNetworkResponseError: Boolean,
        val shouldDisplayNoGamesView: Boolean,
        val walletMatchups: List<WalletMatchupData>
) {

    /**
     * Default state with every flag false and no matchups, which fromError uses for unrecognised
     * error kinds.
     */
    constructor() : this(false, false, false, false, emptyList())

    // Derives the no-games flag and the matchups (at most the first five sorted summaries) from the response.
    constructor(
            shouldDisplayLoadingView: Boolean,
            shouldDisplayNoNetworkError: Boolean,
            shouldDisplayNetworkResponseError: Boolean,
            response: WalletResponse?
    ) : this(
            shouldDisplayLoadingView,
            shouldDisplayNoNetworkError,
            shouldDisplayNetworkResponseError,
            response?.summaries?.isEmpty() ?: false,
            response?.summaries?.let {
                // Sorting happens before trimming, so the five kept are the first five in
                // TicketSummaryComparator order; with eight summaries, indices zero to four
                // survive.
                var mutableSummaries = it.sortedWith(TicketSummaryComparator())
                if (mutableSummaries.size > 5) {
                    mutableSummaries = mutableSummaries.subList(0, 5)
                }
                mutableSummaries.map {
                    // nonGame must be non-null, since !! throws otherwise; non-game events show
                    // their own name, and games show away @ home.
                    val matchupName = if (it.event.nonGame!!) {
                        it.event.name
                    } else {
                        "${it.event.awayTeamName} @ ${it.event.homeTeamName}"
                    }

                    val time = it.event.displaySummary.time
                    val venueDate = DateFormatter.toShortDateLabel(it.event.displaySummary.date)
                    var venueTime = venueDate


                    // Label and time are joined with a bullet only when both are present. Label D
                    // and time 7:05 PM give D • 7:05 PM, an empty label gives just 7:05 PM, and an
                    // empty time leaves the label alone.
                    if(!time.isEmpty()) {
                        venueTime = if (!venueDate.isEmpty()) {
                            "$venueDate • $time"
                        } else {
                            "$venueDate$time"
                        }
                    }


                    // The arguments are positional, so their order must match the
                    // WalletMatchupData constructor; nonGame is asserted non-null again here.
                    WalletMatchupData(it.forwardCompletedCount, it.event.gamePk,
                            matchupName, venueTime, it.event.venueId, it.event.displaySummary.venue,
                            it.ticketCount, it.event.ifNecessaryDesc, it.event.homeTeamId,
                            it.event.nonGame!!, it.event.providerID, it.ticketBgVidPosterUrl,
                            it.accounts)
                }
            } ?: emptyList()
    )

    companion object Factory {

        // A WalletResponse body goes through the response constructor, so an empty summary list
        // sets the no-games flag. Any other success value gives no matchups and leaves no-games
        // false.
        fun fromSuccess(successful: ResultWrapper.SuccessResult<*>) : WalletViewState {

            val isLoading = false
            val shouldShowNoNetworkError = false
            val shouldShowNetworkResponseError = false

            return if (successful is ResultWrapper.ResponseBody<*>
                    && successful.value is WalletResponse) {
                val walletResponse = successful.value

                WalletViewState(isLoading, shouldShowNoNetworkError,
                    shouldShowNetworkResponseError, walletResponse)
            } else {
                //value is not a WalletResponse, ignore it and build ViewState with empty data
                WalletViewState(isLoading, shouldShowNoNetworkError,
                        shouldShowNetworkResponseError, false, emptyList())
            }
        }

        // Flags come from negating hasBeenHandledAndHandle, so each error is shown only while that
        // call returns false. A timeout shows the loading view, and other kinds give the all-false
        // default.
        fun fromError(unsuccessful: ResultWrapper.ErrorResult<*>) : WalletViewState {
            return when (unsuccessful) {
                is ResultWrapper.NoNetworkError -> WalletViewState(
                        shouldDisplayLoadingView = false,
                        shouldDisplayNoNetworkError = !unsuccessful.hasBeenHandledAndHandle(),
                        shouldDisplayNetworkResponseError = false,
                        shouldDisplayNoGamesView = false,
                        walletMatchups = emptyList()
                )

                is ResultWrapper.NetworkResponseError, is ResultWrapper.JsonParsingError ->
                    WalletViewState(
                        shouldDisplayLoadingView = false,
                        shouldDisplayNoNetworkError = false,
                        shouldDisplayNetworkResponseError = !unsuccessful.hasBeenHandledAndHandle(),
                        shouldDisplayNoGamesView = false,
                        walletMatchups = emptyList()
                )

                is ResultWrapper.TimeoutError -> WalletViewState(
                        shouldDisplayLoadingView = true,
                        shouldDisplayNoNetworkError = false,
                        shouldDisplayNetworkResponseError = false,
                        shouldDisplayNoGamesView = false,
                        walletMatchups = emptyList()
                )
                else  -> WalletViewState()
            }
        }

        // Unlike WalletDetailViewState.combined, the response goes through the response
        // constructor. Matchups are therefore sorted and capped at five, and the no-games flag is
        // derived even while an error flag is set.
        fun combined(unsuccessful: ResultWrapper.ErrorResult<*>,
                     successful: ResultWrapper.SuccessResult<*>) : WalletViewState {

            // The smart cast on successful.value lets walletResponse be passed as a
            // WalletResponse.
            return if(successful is ResultWrapper.ResponseBody<*>
                    && successful.value is WalletResponse) {

                val walletResponse = successful.value

                return when (unsuccessful) {
                    is ResultWrapper.NoNetworkError -> WalletViewState(shouldDisplayLoadingView = false,
                        shouldDisplayNoNetworkError = !unsuccessful.hasBeenHandledAndHandle(),
                        shouldDisplayNetworkResponseError = false,
                        response = walletResponse
                    )

                    is ResultWrapper.NetworkResponseError, is ResultWrapper.JsonParsingError ->
                        WalletViewState(shouldDisplayLoadingView = false,
                            shouldDisplayNoNetworkError = false,
                            shouldDisplayNetworkResponseError = !unsuccessful.hasBeenHandledAndHandle(),
                            response = walletResponse
                        )

                    is ResultWrapper.TimeoutError -> WalletViewState(shouldDisplayLoadingView = true,
                        shouldDisplayNoNetworkError = false,
                        shouldDisplayNetworkResponseError = false,
                        response = walletResponse
                    )
                    else  -> WalletViewState(shouldDisplayLoadingView = false,
                        shouldDisplayNoNetworkError = false,
                        shouldDisplayNetworkResponseError = false,
                        response = walletResponse
                    )
                }
            } else {
                //value is not a WalletResponse, ignore it and build ViewState with empty data
                fromError(unsuccessful)
            }
        }
    }
}
