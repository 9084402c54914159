/*
 * Each collection runs a fresh load, emitting Loading, then exactly one Success or Error.
 */
package com.dranotix.presencesdk.transfer.inapp.details.domain.interactors

import com.dranotix.presencesdk.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetEventDetails(
    private val repository: EventDetailsRepository
) {
    operator fun invoke(inviteId: String): Flow<EventDetailsResult> = flow {
        emit(EventDetailsResult.Loading)
        val details = try {
            repository.getEventDetails(inviteId)
        } catch (throwable: Throwable) {
            // The message is Throwable.toString(), e.g. "java.io.IOException: timeout"; returning
            // here stops the flow, so Success is never emitted after it.
            emit(EventDetailsResult.Error(throwable.toString()))
            return@flow
        }
        emit(EventDetailsResult.Success(details))
    }
}
