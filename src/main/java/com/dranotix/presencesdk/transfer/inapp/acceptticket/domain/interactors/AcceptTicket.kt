package com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.presencesdk.transfer.inapp.common.AcceptTicketHelperModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow

/** How accepting an invite goes. */
sealed class AcceptTicketResult {
    object Loading : AcceptTicketResult()
    object Success : AcceptTicketResult()
    data class Error(val errorMsg: String) : AcceptTicketResult()
}

/** Accepts an invite: Loading, then Success or Error with what failed. */
class AcceptTicket internal constructor(private val repository: AcceptTicketRepository) {
    operator fun invoke(inviteId: String): Flow<AcceptTicketResult> = flow {
        emit(AcceptTicketResult.Loading)
        try {
            repository.acceptTicket(inviteId)
        } catch (throwable: Throwable) {
            emit(AcceptTicketResult.Error(throwable.toString()))
            return@flow
        }
        emit(AcceptTicketResult.Success)
    }
}

/** The invites being accepted anywhere in the SDK, and when their acceptance is done. */
class SubscribeAcceptTicket internal constructor(private val repository: AcceptTicketRepository) {
    suspend operator fun invoke(): SharedFlow<AcceptTicketHelperModel> = repository.subscribe()
}
