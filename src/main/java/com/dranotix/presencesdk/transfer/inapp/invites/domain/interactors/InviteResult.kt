/*
 * Models the four states GetInvites emits: Loading, Success with invites, Error with a message,
 * and Ignore.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors

import com.dranotix.presencesdk.transfer.inapp.invites.domain.model.Invite

internal sealed class InviteResult {
    object Loading: InviteResult()
    data class Success(val data: List<Invite>): InviteResult()
    data class Error(val errorMsg: String): InviteResult()
    object Ignore: InviteResult()
}
