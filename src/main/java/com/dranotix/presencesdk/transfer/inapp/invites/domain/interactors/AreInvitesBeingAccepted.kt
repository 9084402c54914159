/*
 * Exposes the repository's in-progress-acceptance flag as a callable use case that suspends until
 * answered.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors

import com.dranotix.presencesdk.transfer.inapp.invites.domain.repository.InvitesRepository

internal class AreInvitesBeingAccepted(private val repository: InvitesRepository) {
    suspend operator fun invoke(): Boolean {
        return repository.areInvitesBeingAccepted()
    }
}
