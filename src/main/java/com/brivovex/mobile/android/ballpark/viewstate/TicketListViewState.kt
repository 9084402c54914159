/*
 * Builds the ticket list screen state from a TicketListDataModel together with a loading state.
 * The companion factories turn a pair of error and success results into one of those states.
 * Generic and timeout errors map to LOADING, and other errors map to ERROR filtered through
 * stateIf. A success result that doesn't wrap a TicketResponse discards the model and always
 * yields ERROR.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketListDataModel
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData
import org.joda.time.DateTime

@Keep
data class TicketListViewState(
    val event: Event? = null,
    val hasTickets: Boolean = false,
    val hasForwards: Boolean = false,
    val items: List<Any>? = ArrayList(),
    val ticketItems: List<TicketListItemData>? = ArrayList(),
    val ticketCount: Int = 0,
    val forwardCompletedCount: Int = 0,
    val ticketTeamClubCode: String? = null,
    val homeTeamClubCode: String? = null,
    val awayTeamClubCode: String? = null,
    val loadingState: TicketListLoadingState = TicketListLoadingState.DEFAULT,
    val venueId: String? = null,
    val providerId: String? = null
) {
    /**
     * With a null model, items and ticketItems become null rather than the empty-list defaults,
     * and the counts fall back to 0. hasForwards is derived here, so a forwardCompletedCount of 2
     * gives true and 0 gives false.
     */
    constructor(model: TicketListDataModel?, loadingState: TicketListLoadingState) : this(
        model?.event,
        model?.hasTickets ?: false,
        (model?.forwardCompletedCount ?: 0) > 0,
        model?.items,
        model?.ticketItems,
        model?.ticketCount ?: 0,
        model?.forwardCompletedCount ?: 0,
        model?.ticketTeamClubCode,
        model?.homeTeamClubCode,
        model?.awayTeamClubCode,
        loadingState,
        model?.venueId,
        model?.providerId
    )

    /**
     * Parsed again on every access with Joda's default parser. It is not stored as a field.
     */
    val eventDateTime: DateTime
        get() = DateTime.parse(event?.timeLocal)

    companion object {
        // No model is kept in either branch. hasBeenHandledAndHandle is called only for error
        // types other than generic and timeout errors.
        fun fromUnsuccessful(unsuccessful: ResultWrapper.ErrorResult<*>): TicketListViewState =
            if (unsuccessful is ResultWrapper.GenericError || unsuccessful is ResultWrapper.TimeoutError) {
                TicketListViewState(null, TicketListLoadingState.LOADING)
            }
            else {
                TicketListViewState(null, TicketListLoadingState.ERROR.stateIf(!unsuccessful.hasBeenHandledAndHandle()))
            }

        fun fromResult(
            unsuccessful: ResultWrapper.ErrorResult<*>,
            successful: ResultWrapper.SuccessResult<*>,
            model: TicketListDataModel?
        ): TicketListViewState {
            // Both conditions must hold before the model is used. Otherwise the unsuccessful
            // result is never examined, and hasBeenHandledAndHandle is not called.
            if (successful is ResultWrapper.ResponseBody<*> && successful.value is TicketResponse) {
                return if (unsuccessful is ResultWrapper.GenericError || unsuccessful is ResultWrapper.TimeoutError) {
                    TicketListViewState(model, TicketListLoadingState.LOADING)
                }
                else {
                    TicketListViewState(model, TicketListLoadingState.ERROR.stateIf(!unsuccessful.hasBeenHandledAndHandle()))
                }
            }
            // if we get here then there is an error
            return TicketListViewState(null, TicketListLoadingState.ERROR)
        }
    }
}
