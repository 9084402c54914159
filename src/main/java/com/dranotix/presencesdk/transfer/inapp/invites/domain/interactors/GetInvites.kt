/*
 * Wraps invite loading in a cold flow that reports Loading, then Success or Error, and skips
 * everything when no Archtics key is set.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors

import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.transfer.inapp.invites.domain.repository.InvitesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetInvites(
        private val repository: InvitesRepository,
        private val configManager: ConfigManager
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the key check and the
     * fetch.
     */
    suspend operator fun invoke(forceRefresh: Boolean): Flow<InviteResult> {
        return flow {
            // A null or blank key emits only Ignore, so no request is made.
            if (configManager.archticsApiKey.isNullOrBlank()) {
                emit(InviteResult.Ignore)
                return@flow
            }
            emit(InviteResult.Loading)
            val invites = try {
                repository.getInvites(forceRefresh)
            } catch (t: Throwable) {
                emit(InviteResult.Error(t.toString()))
                return@flow
            }
            emit(InviteResult.Success(invites))
        }
    }
}
