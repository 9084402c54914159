package com.dranotix.presencesdk.transfer.inapp.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * this is an helper class which tracks if accept ticket has started/ ended for any ticket inside
 * the app. It helps in keeping a track of the loading state
 */
internal object AcceptTicketHelper {

    private val inviteUpdates: MutableSharedFlow<AcceptTicketHelperModel> = MutableSharedFlow(replay = 5)

    val inviteBeingAccepted: SharedFlow<AcceptTicketHelperModel> = inviteUpdates.asSharedFlow()

    /**
     * Marks the invite as LOADING. Pair it with setInviteAcceptingDone, or observers stay loading.
     */
    suspend fun setInviteBeingAccepted(inviteId: String) {
        inviteUpdates.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.LOADING
            )
        )
    }

    /**
     * Emits DONE for the same invite id.
     */
    suspend fun setInviteAcceptingDone(inviteId: String) {
        inviteUpdates.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.DONE
            )
        )
    }
}
