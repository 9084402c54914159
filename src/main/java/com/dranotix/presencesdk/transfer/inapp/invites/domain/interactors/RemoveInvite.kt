/*
 * A use case that asks the repository to remove one invite by id, suspending until it finishes.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors

import com.dranotix.presencesdk.transfer.inapp.invites.domain.repository.InvitesRepository

internal class RemoveInvite(private val repository: InvitesRepository) {
    suspend operator fun invoke(inviteId: String) {
        repository.removeInvite(inviteId)
    }
}
