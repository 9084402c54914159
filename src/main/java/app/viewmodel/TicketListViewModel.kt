/*
 * Turns ticket repository results for one team's event into LiveData view states and list rows for
 * the ticket screens. Each read method runs inside a liveData builder. It first fetches an access
 * token and calls a repository only if that succeeds. It then re-maps the repository's LiveData
 * with emitSource, so later repository emissions keep flowing to observers. Request models come
 * from createTicketListRequestModel, which fetches the token again for its session value.
 * Refreshing and venue recording return nothing, so callers see their effects only through the
 * repositories.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ballpark.media.TeamRegistry
import app.ballpark.repository.BallparkRepository
import app.ballpark.repository.TicketRepository
import app.history.viewstate.SuggestedRecipientsViewState
import app.history.viewstate.TicketListFooterViewState
import app.util.TeamImageHelper
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketDisplayStatus
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketListDataModel
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.TicketListRequestModel
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData
import com.brivovex.mobile.android.ballpark.viewstate.TicketListLoadingState
import com.brivovex.mobile.android.ballpark.viewstate.TicketListViewState
import config.RemoteConfigProvider
import kotlinx.coroutines.launch
import result.ApiResult
import result.Either
import logging.Logger

open class TicketListViewModel(
    private val accessTokenProvider: AccessTokenProvider,
    private val authenticatedUserProvider: AuthenticatedUserProvider,
    private val ticketListRepository: TicketRepository,
    private val teamHelper: TeamRegistry,
    private val imageHelper: TeamImageHelper,
    private val ballparkRepository: BallparkRepository,
    private val remoteConfigProvider: RemoteConfigProvider
) : ViewModel() {

    /**
     * Builds rows in two passes: owned tickets first, then one row for each ticket location inside
     * each forward. A response with 2 tickets and one forward covering 3 seats yields 5 rows in
     * that order. A null ticketsList or ticketForwards skips that pass, and both null gives an
     * empty list.
     */
    open fun toTicketListItems(ticketResponse: TicketResponse): MutableList<TicketListItemData> {
        val items = mutableListOf<TicketListItemData>()

        ticketResponse.ticketsList?.forEach { t ->
            val location = t.location
            // A ticket with no in-progress forward gets DEFAULT status and a null forwardId.
            val status = t.inProgressForward?.status ?: TicketForwardStatus.DEFAULT
            val forwardId = t.inProgressForward?.id

            items.add(
                TicketListItemData(
                    col1Title = location.section.label,
                    col1Value = location.section.value,
                    col2Title = location.row.label,
                    col2Value = location.row.value,
                    col3Title = location.seat.label,
                    col3Value = location.seat.value,
                    ticketId = t.ticketID,
                    displayStatusString = t.displayStatusString,
                    status = status,
                    displayStatus = t.getDisplayStatus(remoteConfigProvider.loginSettings.isTeslaEnabled),
                    forwardId = forwardId,
                    forwardEligibilityReason = t.forwardEligibilityReason,
                    passType = t.access,
                    forwardable = t.forwardable,
                    resellable = t.resellable
                )
            )
        }

        // Tickets that are part of a forward are listed as accepted
        ticketResponse.ticketForwards?.forEach { t ->
            t.ticketLocations?.forEach { t2 ->
                items.add(
                    TicketListItemData(
                        col1Title = t2.location?.section?.label,
                        col1Value = t2.location?.section?.value,
                        col2Title = t2.location?.row?.label,
                        col2Value = t2.location?.row?.value,
                        col3Title = t2.location?.seat?.label,
                        col3Value = t2.location?.seat?.value,
                        ticketId = t2.ticketID,
                        displayStatusString = t.displayStatusString,
                        status = t.status,
                        displayStatus = TicketDisplayStatus.ACCEPTED,
                        forwardId = t.id,
                        forwardEligibilityReason = null,
                        passType = null,
                        forwardable = null,
                        resellable = null
                    )
                )
            }
        }

        // The list is returned mutable, so callers can append or reorder rows without copying.
        return items
    }

    open fun getTicketSummary(): LiveData<SuggestedRecipientsViewState> {
        return liveData {
            // The limit is read from remote config on every call and converted to Int before the
            // request.
            val limit = remoteConfigProvider.suggestedEmailAmount.toInt()
            // If the token fetch fails, nothing is emitted, and observers of this LiveData never
            // receive a value.
            accessTokenProvider.getAccessToken().onSuccess {
                // A missing userId is sent as an empty string. A Left result becomes a default
                // SuggestedRecipientsViewState rather than an error state.
                ticketListRepository.getSuggestedRecipients(it.userId() ?: "", it.sessionToken(), limit, viewModelScope).let { results ->
                    emitSource(
                        results.map { result ->
                            when (result) {
                                is Either.Right -> SuggestedRecipientsViewState.from(result.value)
                                is Either.Left -> SuggestedRecipientsViewState()
                            }
                        }
                    )
                }
            }
        }
    }

    open fun getTicketListState(
        teamId: String,
        eventId: String,
        refreshServer: Boolean
    ): LiveData<TicketListViewState> {
        return liveData {
            accessTokenProvider.getAccessToken().onSuccess {
                // This suspends and fetches the token a second time to fill the session value of
                // the request.
                val ticketListRequestModel = createTicketListRequestModel(teamId, eventId, refreshServer)
                Logger.log(
                    "Getting ticket list with request model \n                    teamId=${ticketListRequestModel.teamId}, \n                    eventId=${ticketListRequestModel.eventId}, \n                    refreshServer=${ticketListRequestModel.refreshServer}"
                )
                ticketListRepository.getTicketList(
                    it.userId() ?: "",
                    ticketListRequestModel,
                    viewModelScope
                ).let {
                    // Each repository emission maps to one view state: Error always goes to
                    // fromUnsuccessful, while Success and Both depend on whether the body wraps a
                    // TicketResponse.
                    emitSource(it.map { resultState ->
                        when (resultState) {
                            is ApiResult.Error -> TicketListViewState.fromUnsuccessful(
                                resultState.error
                            )
                            is ApiResult.Success -> resultState.value.let { body ->
                                if (body is ResultWrapper.ResponseBody<*> && body.value is TicketResponse) {
                                    // A usable body yields a data model built with the team, image
                                    // and config helpers, with the loading state reset to DEFAULT.
                                    TicketListViewState(
                                        TicketListDataModel(
                                            body.value as TicketResponse,
                                            teamHelper,
                                            imageHelper,
                                            remoteConfigProvider
                                        ),
                                        TicketListLoadingState.DEFAULT)
                                } else {
                                    // A successful result whose body is not a ResponseBody holding
                                    // a TicketResponse still counts as a failure, with no data.
                                    TicketListViewState(null, TicketListLoadingState.ERROR)
                                }
                            }
                            is ApiResult.Both -> resultState.let { errorWithSuccess ->
                                val error = errorWithSuccess.error
                                // Both carries an error and a value together, so fromResult can
                                // show the data while still reporting the error.
                                errorWithSuccess.value.let { body ->
                                    if (body is ResultWrapper.ResponseBody<*> && body.value is TicketResponse) {
                                        TicketListViewState.fromResult(
                                            error,
                                            body,
                                            TicketListDataModel(body.value as TicketResponse, teamHelper, imageHelper, remoteConfigProvider),
                                        )
                                    } else {
                                        // Without a usable body, only the error is kept.
                                        TicketListViewState.fromUnsuccessful(error)
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Emits exactly once, from the current authenticated session rather than from the token
     * provider.
     */
    open fun getVenueInfo(venueId: String): LiveData<TicketListFooterViewState> {
        return liveData {
            val authenticatedUserSession = authenticatedUserProvider()
            // Every link is null-safe, so with no session both the user id and the email passed on
            // are null.
            val sessionInfo = authenticatedUserSession?.session()?.accessToken?.userId()
            emit(TicketListFooterViewState.ignore(sessionInfo, authenticatedUserSession?.email))
        }
    }

    private suspend fun createTicketListRequestModel(
        teamId: String,
        eventId: String,
        refreshServer: Boolean
    ): TicketListRequestModel {
        // Falls back to an empty string when the token fetch fails, so a request model is still
        // built.
        val oktaUid = accessTokenProvider.getAccessToken().map { it.sessionToken() }.getOrDefault("")
        // The two "true" flags are fixed, and refreshServer travels as the string "true" or
        // "false".
        return TicketListRequestModel(oktaUid, teamId, eventId, "true", "true", refreshServer.toString())
    }

    open fun refreshTicketList(teamId: String, eventId: String, refreshServer: Boolean) {
        // Launched in viewModelScope, so a refresh still in flight is cancelled when the ViewModel
        // is cleared, and nothing is returned to the caller.
        viewModelScope.launch {
            // The token is fetched twice here, once for the userId and once inside
            // createTicketListRequestModel. A failed fetch leaves both the userId and the session
            // value as empty strings.
            ticketListRepository.refreshTickets(
                accessTokenProvider.getAccessToken().getOrNull()?.userId() ?: "",
                createTicketListRequestModel(teamId, eventId, refreshServer),
                viewModelScope
            )
        }
    }

    open fun recordVenueView(venueId: String) {
        // Passes the venue id together with a fixed version string, and returns nothing to the
        // caller.
        ballparkRepository.fetchBallparkInBackground(venueId, "12.7.0")
    }
}
