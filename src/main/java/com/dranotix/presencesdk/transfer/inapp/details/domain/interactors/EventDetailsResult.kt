/*
 * States of one event-details load: Loading first, then either Success with the details or Error
 * with a message.
 */
package com.dranotix.presencesdk.transfer.inapp.details.domain.interactors

import com.dranotix.presencesdk.transfer.inapp.details.domain.model.EventDetails

sealed class EventDetailsResult {
    object Loading : EventDetailsResult()
    data class Success(val data: EventDetails) : EventDetailsResult()
    data class Error(val errorMsg: String) : EventDetailsResult()
}
