package com.dranotix.presencesdk.transfer.inapp.common

import xv.b0_2
import xv.g_2
import xv.u_2
import xv.z_2

/**
 * this is an helper class which tracks if accept ticket has started/ ended for any ticket inside
 * the app. It helps in keeping a track of the loading state
 */
internal object AcceptTicketHelper {

    private val inviteUpdates: u_2<AcceptTicketHelperModel> = b0_2.b(5, 0, null, 6, null)

    val inviteBeingAccepted: z_2<AcceptTicketHelperModel> = g_2.b(inviteUpdates)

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
